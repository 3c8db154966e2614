/*
 * Robolectric tests of the task action sheet. task() stores a category and an activity, member()
 * adds shared members, and open() shows the sheet through TaskBottomSheets on a plain host; one
 * test instead posts a TaskSelectedEvent to a CategoryFragment, as the task lists do. tap() and
 * confirm() idle the main looper after each click so that posted work finishes before the
 * assertions. Each test then checks LocalDatabase rows, started intents, toasts or what
 * BackendStub received, and the backend and the database are stopped after every test.
 */
package com.belreto.en.QBitsToDo.ui.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.chat.ChatActivity;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.ActivityPermissions;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.monarch.TaskBottomSheets;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.ui.BottomsheetdialogFragment;
import com.belreto.en.QBitsToDo.ui.CategoryFragment;
import com.belreto.en.QBitsToDo.ui.TaskSelectedEvent;
import com.belreto.en.QBitsToDo.xmpp.ChatRoom;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

import java.io.File;

/** The task action sheet, opened the way the task lists open it. */
@RunWith(RobolectricTestRunner.class)
public class TaskSheetTest {
    private BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    @After
    public void stop() {
        backend.stop();
        LocalDatabase.getInstance().close();
    }

    /**
     * moduleId is either empty or a JSON object carrying placeId and orderGroupId, which the
     * check-in test needs.
     */
    private static Activity task(String category, String moduleId) {
        Category list = new Category();
        list.setCategoryId(category);
        list.setName("Tareas");
        list.setIconName("clock");
        LocalDatabase.categories().insert(list);
        Activity task = new Activity();
        task.setTitle("Revisar bodega");
        task.setDescriptionToShow("Inventario de fin de mes");
        task.setCategoryID(category);
        task.setModuleID(moduleId);
        task.setStartDate("2024-03-05T09:30:00");
        task.setEndDate("2024-03-05T10:30:00");
        task.setActivityType(1);
        LocalDatabase.activities().insert(task);
        return task;
    }

    private static void member(String activityId, String jid, int status, String userId) {
        ActivityMember member = new ActivityMember(jid, activityId, userId, "", jid, jid, status, false, "", 0L);
        LocalDatabase.members().insert(member);
    }

    private static BottomsheetdialogFragment open(AppCompatActivity host, Activity task) {
        TaskBottomSheets.INSTANCE.showActionSheet(task, host);
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the sheet is the only fragment on the host, so it is at index 0.
        return (BottomsheetdialogFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    private static void tap(BottomsheetdialogFragment sheet, int id) {
        sheet.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTaskAndItsCounters() {
        Activity t = task("C0FFEE00-0000-0000-0000-000000000001", "");
        member(t.getActivityID(), "ana@chat", 1, "U1");
        member(t.getActivityID(), "luis@chat", 1, "U2");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomsheetdialogFragment sheet = open(host, t);

        assertEquals("Revisar bodega", ((TextView) sheet.getView().findViewById(R.id.title_textview)).getText().toString());
        assertEquals("Inventario de fin de mes", ((TextView) sheet.getView().findViewById(R.id.description_textview)).getText().toString());
        TextView shared = sheet.getView().findViewById(R.id.layout_shared).findViewById(R.id.badge_textview);
        // The shared row's badge counts the two seeded members.
        assertEquals("2", shared.getText().toString());
    }

    @Test
    public void finishMarksTheTaskDoneAndItsRoomInactive() {
        Activity t = task("C0FFEE00-0000-0000-0000-000000000001", "");
        member(t.getActivityID(), "ana@chat", 1, "U1"); // a shared task: its room is a group chat
        member(t.getActivityID(), "luis@chat", 1, "U2");
        ChatRoom room = new ChatRoom();
        room.activityId = t.getActivityID();
        room.status = "ACTIVE";
        LocalDatabase.rooms().insert(room);
        // Paper must be initialised before the book is written.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().write("language", "es"); // as the login stores it
        Intent intent = new Intent().putExtra("category", t.getCategoryID());
        // The list screen receives the category through its "category" extra; posting
        // TaskSelectedEvent then opens the sheet on its fragment manager.
        CategoryFragment list = Robolectric.buildActivity(CategoryFragment.class, intent).setup().get();
        EventBus.getDefault().post(new TaskSelectedEvent(t, 0));
        shadowOf(Looper.getMainLooper()).idle();
        BottomsheetdialogFragment sheet = (BottomsheetdialogFragment) list.getSupportFragmentManager().getFragments().get(0);

        tap(sheet, R.id.layout_end);
        confirm();

        assertTrue(LocalDatabase.activities().get(t.getActivityID()).isCompleted());
        // Finishing marks the task completed and changes its room from ACTIVE to INACTIVE.
        assertEquals("INACTIVE", LocalDatabase.rooms().getRoomByID(t.getActivityID()).status);
    }

    @Test
    public void checkInPostsTheFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions and enables both providers, so the check-in is not
        // stopped by a permission or provider check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The module JSON supplies the place and order group IDs that must appear in the posted
        // check-in.
        Activity t = task("EDD4892E-9F29-4897-A92E-426E1CABA7B0", "{\"placeId\":\"P7\",\"orderGroupId\":\"G3\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomsheetdialogFragment sheet = open(host, t);

        // The edit row starts the check-in, which waits for a location fix.
        tap(sheet, R.id.layout_edit);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER); // the one-shot fix asks the network provider
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        // The fix is stamped with the current time so that it counts as fresh.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        LoginActivityTest.waitFor(() -> "Check-in saved".equals(ShadowToast.getTextOfLatestToast())); // the reply, shown on the sheet
        String posted = backend.collection("checkin").get(0).toString();
        // The posted body must carry the group ID, both coordinates and the place ID; the body is
        // used as the failure message.
        assertTrue(posted, posted.contains("\"orderGroupId\":\"G3\"") && posted.contains("19.43") && posted.contains("-99.13") && posted.contains("P7"));
    }

    @Test
    public void deleteDisablesTheTask() {
        Activity t = task("C0FFEE00-0000-0000-0000-000000000001", "");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomsheetdialogFragment sheet = open(host, t);

        // With no members seeded, the remove row deletes the task, which marks it disabled.
        tap(sheet, R.id.layout_remove);
        confirm();

        assertTrue(LocalDatabase.activities().get(t.getActivityID()).isDisabled());
    }

    @Test
    public void abandonTakesTheTaskOutOfTheLists() {
        Activity t = task("C0FFEE00-0000-0000-0000-000000000001", "");
        // A member belonging to another user makes the remove row take the abandon path named in
        // the test.
        member(t.getActivityID(), "otro@chat", 9999, "someone-else");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomsheetdialogFragment sheet = open(host, t);

        tap(sheet, R.id.layout_remove);
        confirm();
        // Abandoning finishes asynchronously, so the looper is idled up to 100 times, stopping
        // early once the task is disabled.
        for (int i = 0; i < 100 && !LocalDatabase.activities().get(t.getActivityID()).isDisabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(LocalDatabase.activities().get(t.getActivityID()).isDisabled());
    }

    @Test
    public void chatOpensChatActivityWithTheMembers() {
        Activity t = task("C0FFEE00-0000-0000-0000-000000000001", "");
        member(t.getActivityID(), "ana@chat", 1, "U1");
        member(t.getActivityID(), "luis@chat", 1, "U2");
        // the owner's rights, as the sync stores them: every attachment kind
        LocalDatabase.permissions().insert(new ActivityPermissions("P-" + t.getActivityID(), t.getActivityID(), "ana@chat", "U1", 740, (1 << 29) - 1, 1, 0, 0, true, "", 0L));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomsheetdialogFragment sheet = open(host, t);

        tap(sheet, R.id.layout_chat);

        // Reads the intent the chat row started and checks its extras: the task ID, the title, the
        // members list holding the other member's JID, and completed set to 0 for an unfinished
        // task.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(t.getActivityID(), started.getStringExtra("activityId"));
        assertEquals("Revisar bodega", started.getStringExtra("title"));
        assertTrue(started.getStringExtra("members").contains("luis@chat"));
        assertEquals(0, started.getIntExtra("completed", -1));
    }
}
