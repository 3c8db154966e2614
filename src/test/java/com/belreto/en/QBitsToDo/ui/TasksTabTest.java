package com.belreto.en.QBitsToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.data.local.DatabaseHelper;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.utils.BusinessUtil;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The home screen's to-do tab: the day's activities of the current tag, by priority, with the tab badge. */
@RunWith(RobolectricTestRunner.class)
public class TasksTabTest {
    /**
     * A tag ID that differs from the current one, given to a row that the tab's tag filter must
     * leave out.
     */
    private static final String OTHER_TAG = "0AB1C2D3-0000-4000-8000-000000000001";

    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * Uses the title as the activity ID, so the tag row and the activity join on it and titles
     * must be unique within a test.
     */
    private static void activity(String title, Calendar day, int priority, boolean read, String tag) {
        Activity activity = new Activity();
        activity.setTitle(title);
        // Keeps only the local calendar day and fixes the time to a literal 10:00 UTC; for
        // example, a day of the 7th gives "...-07T10:00:00.000Z".
        activity.setStartDate(new SimpleDateFormat("yyyy-MM-dd'T'10:00:00.000'Z'", Locale.US).format(day.getTime()));
        activity.setPriority(priority);
        activity.setWasRead(read);
        activity.setActivityID(title);
        // Stores the tag link before the activity is inserted, so both rows exist before the home
        // screen is built.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password).execSQL(
                "INSERT INTO ActivityTag (ActivityID, TagID) VALUES (?, ?)", new Object[]{title, tag});
        LocalDatabase.activities().insert(activity);
    }

    /** The home screen on the to-do tab, its fragment found among the pager's pages. */
    private static TasksFragment todoTab() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        TasksFragment tasks = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TasksFragment) tasks = (TasksFragment) f;
        }
        assertNotNull(tasks);
        return tasks;
    }

    private static List<String> titles(TasksFragment tasks) {
        List<String> titles = new ArrayList<>();
        for (ActivityDetail row : tasks.shownTasks) {
            titles.add(row.getTitle());
        }
        RecyclerView rows = tasks.requireView().findViewById(R.id.recycler_tasks);
        // Fails if the adapter and shownTasks disagree, so every list assertion also covers what
        // is drawn.
        assertEquals(titles.size(), rows.getAdapter().getItemCount());
        return titles;
    }

    private static int badgeBackground() {
        // textBadgeTodo is static, so it belongs to the most recently built home screen;
        // getCreatedFromResId gives the drawable resource the background was inflated from.
        return shadowOf(HomeTabActivity.textBadgeTodo.getBackground()).getCreatedFromResId();
    }

    @Test
    public void todayListsTheCurrentTagByPriorityAndTheBadgeCountsTheDayGreenWhileUnread() {
        String tag = new BusinessUtil().getCurrentTagId();
        Calendar today = Calendar.getInstance();
        activity("Inventario", today, 1, false, tag);
        activity("Junta de ventas", today, 3, true, tag);
        activity("Pedido de otra etiqueta", today, 5, true, OTHER_TAG);

        TasksFragment tasks = todoTab();

        // Worked case: the current tag has priorities 3 and 1, so the higher priority comes first,
        // and the priority-5 row of OTHER_TAG is filtered out.
        assertEquals(List.of("Junta de ventas", "Inventario"), titles(tasks));
        // The badge reads 3 while only two rows are listed, so the badge counts all of the day's
        // activities, including the other tag's row.
        assertEquals("3", HomeTabActivity.textBadgeTodo.getText().toString());
        assertEquals(View.VISIBLE, HomeTabActivity.textBadgeTodo.getVisibility());
        // Green here because one of the day's activities has not been read.
        assertEquals(R.drawable.circle_green, badgeBackground());
    }

    @Test
    public void theNextDaysTileShowsThatDaysList() {
        String tag = new BusinessUtil().getCurrentTagId();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        activity("Inventario", Calendar.getInstance(), 1, false, tag);
        activity("Entrega", tomorrow, 1, true, tag);
        TasksFragment tasks = todoTab();

        // Taps the tile for the next day; idling lets the reload post its result before titles()
        // reads it.
        tasks.requireView().findViewById(R.id.datenow_one_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Entrega"), titles(tasks));
    }

    @Test
    public void aDatePickedInTheCalendarShowsThatDaysListWithARedBadgeWhenAllIsRead() {
        String tag = new BusinessUtil().getCurrentTagId();
        Calendar today = Calendar.getInstance();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 5);
        activity("Inventario", today, 1, false, tag);
        activity("Entrega", later, 1, true, tag);
        activity("Cobranza", later, 2, true, tag);
        TasksFragment tasks = todoTab();
        // Before any date is picked, only today's activity is shown.
        assertEquals(List.of("Inventario"), titles(tasks));

        tasks.requireView().findViewById(R.id.img_calendar).performClick();
        // The calendar icon opens a dialog; its picker is set to the later day, and the
        // date_time_set button applies that day.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(
                later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.date_time_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both rows share the later day, so Cobranza (priority 2) comes before Entrega (priority
        // 1).
        assertEquals(List.of("Cobranza", "Entrega"), titles(tasks));
        // The header starts with the day of the month and the short weekday, formatted in the
        // default locale.
        assertTrue(tasks.dateNowTextView.getText().toString()
                .startsWith(new SimpleDateFormat("dd EEE").format(later.getTime())));
        assertEquals("2", HomeTabActivity.textBadgeTodo.getText().toString());
        // Both of that day's activities are read, so the badge shows 2 on the red circle.
        assertEquals(R.drawable.circle_red, badgeBackground());
    }

    @Test
    public void aTaskSavedInTheEditorIsListedInTheToDoTab() {
        // Built before the editor so that the tab is already live when the save happens.
        TasksFragment tasks = todoTab();
        Category category = new Category();
        category.setCategoryId("C1");
        category.setActivityType(1);
        // The editor receives a Category with activityType 1 through the "Category" extra.
        TaskActivity editor = Robolectric.buildActivity(TaskActivity.class,
                new Intent().putExtra("Category", category)).setup().get();
        ((EditText) editor.findViewById(R.id.edt_title)).setText("Llamar al proveedor");
        editor.findViewById(R.id.btn_save).performClick();
        // Idling lets the save's posted work reach the to-do tab before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Llamar al proveedor"), titles(tasks));
    }
}
