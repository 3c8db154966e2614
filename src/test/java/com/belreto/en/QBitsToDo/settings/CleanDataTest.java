/*
 * Checks the purge done by SettingsCleanDataActivity against the local database. Two lists
 * (categories) and three completed items are inserted, the spinner picks the second list, and the
 * screen's startDate and endDate fields are set directly. The clean button and the confirm
 * dialog's positive button then run the delete. AsyncTask work is forced inline, so the deletion
 * is done once the main looper idles, and only the chosen list's item inside the range should be
 * gone.
 */
package com.belreto.en.QBitsToDo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The clean-data screen purges only the chosen list's items in the chosen range. */
@RunWith(RobolectricTestRunner.class)
public class CleanDataTest {

    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * Inserts a category with the given ID and display name; the spinner lists these.
     */
    private static void list(String id, String name) {
        Category category = new Category();
        category.setCategoryId(id);
        category.setName(name);
        LocalDatabase.categories().insert(category);
    }

    /**
     * Inserts a completed activity and returns the ID the object holds after the insert, which the
     * assertions use to look each item up.
     */
    private static String item(String categoryId, String start) {
        Activity activity = new Activity();
        activity.setActivityID("");
        activity.setCategoryID(categoryId);
        activity.setCompleted(true);
        activity.setStartDate(start);
        LocalDatabase.activities().insert(activity);
        return activity.getActivityID();
    }

    @Test
    public void cleansOnlyTheChosenListInTheRange() throws Exception {
        list("CAT-A", "Alfa");
        list("CAT-B", "Beta");
        // One item in CAT-A and two in CAT-B, one inside the range set below and one after its
        // end; only inRange should be deleted.
        String otherList = item("CAT-A", "2024-03-05T09:30:00");
        String inRange = item("CAT-B", "2024-03-05T10:00:00");
        String outOfRange = item("CAT-B", "2024-04-20T10:00:00");
        // Makes AsyncTask bodies run on the calling thread, so the purge does not wait on a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        SettingsCleanDataActivity screen = Robolectric.buildActivity(SettingsCleanDataActivity.class).setup().get();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        // Idling lets the spinner's selection callback run; the assertions show position 1 must be
        // CAT-B.
        shadowOf(Looper.getMainLooper()).idle();
        // The range spans a whole month that holds the inRange item and ends before outOfRange;
        // parsing uses the JVM's default time zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        screen.startDate = day.parse("2024-03-01 00:00");
        screen.endDate = day.parse("2024-03-31 23:59");
        screen.findViewById(R.id.clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(LocalDatabase.activities().get(inRange));
        assertNotNull(LocalDatabase.activities().get(outOfRange));
        assertNotNull(LocalDatabase.activities().get(otherList));
        // Exactly one item should remain in each list, two in total.
        assertEquals(2, LocalDatabase.activities().getAllByCategoryID("CAT-A").size()
                + LocalDatabase.activities().getAllByCategoryID("CAT-B").size());
    }
}
