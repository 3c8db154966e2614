/*
 * Exercises the home screen's agenda page under Robolectric. Helpers store categories and
 * activities in the local database, build the home activity, move its pager to page 1 and pick the
 * page's fragment out of the support fragment manager. Row taps go through a forced measure and
 * layout first, because a RecyclerView that has never been laid out has no view holders to click.
 * The activity controller and the database singleton are shared between the tests and the @After
 * method, which releases both so each test starts from its own data.
 */
package com.belreto.en.QBitsToDo.monarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import io.paperdb.Paper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The agenda tab: today's stored activities, and a row tap that marks one read and opens its sheet. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTabTest {

    /**
     * Set by home() and read by closeDatabase(). It stays null when a test never builds the home
     * screen, which the teardown checks for.
     */
    private ActivityController<HomeTabActivity> controller;

    @After
    public void closeDatabase() {
        // Closed again, so its tabs' event subscribers don't outlive the test.
        if (controller != null) controller.destroy();
        // Runs even when no activity was built, so rows inserted by the helpers are not seen by
        // the next test.
        LocalDatabase.getInstance().close();
    }

    private HomeTabActivity home() {
        // setup() drives the activity through create, start and resume, so the pager and its pages
        // exist when the tests look them up.
        controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        return controller.get();
    }

    /**
     * Stores one category and one activity starting at the given hour of the current date, so the
     * agenda lists it among today's activities. The category id is "C-" plus the title, so calls
     * with different titles do not collide on the category key.
     */
    private static Activity today(String title, int hour) {
        Category list = new Category();
        list.setCategoryId("C-" + title);
        list.setName("Agenda");
        list.setIconName("clock");
        LocalDatabase.categories().insert(list);
        Activity activity = new Activity();
        activity.setTitle(title);
        activity.setCategoryID(list.getCategoryId());
        // Only the date part comes from the formatter, and the hour is appended as written. For
        // hour 10 this gives today's date followed by "T10:00:00.000Z".
        activity.setStartDate(new SimpleDateFormat("yyyy-MM-dd'T'", Locale.US).format(new Date()) + hour + ":00:00.000Z");
        LocalDatabase.activities().insert(activity);
        return activity;
    }

    /** The home screen on the agenda tab, its fragment found among the pager's pages. */
    private static TaskGlobalFragment agenda(HomeTabActivity home) {
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(1);
        // Idling the main looper lets the pager's pending fragment work run, so the page is in the
        // fragment list before the search.
        shadowOf(Looper.getMainLooper()).idle();
        TaskGlobalFragment agenda = null;
        // If several fragments match, the last one found is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskGlobalFragment) agenda = (TaskGlobalFragment) f;
        }
        assertNotNull(agenda);
        return agenda;
    }

    private static void layOut(RecyclerView rows) {
        // EXACTLY specs fix the list at 480x1600 px, so its first rows are bound and their view
        // holders can be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
    }

    /** Taps the row at position and returns the task sheet it opened. */
    private static BottomMonarchFragment tapRow(HomeTabActivity home, RecyclerView rows, int position) {
        layOut(rows);
        // findViewHolderForAdapterPosition returns null for a row outside the laid-out area, which
        // would throw here.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets work that the click queued on the main looper finish before the fragments are
        // searched for the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        BottomMonarchFragment sheet = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomMonarchFragment) sheet = (BottomMonarchFragment) f;
        }
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void agendaListsTodayAndATapMarksTheRowReadAndOpensItsSheet() {
        Activity first = today("Revisar menú", 10);
        today("Llamar al proveedor", 11);

        HomeTabActivity home = home();
        RecyclerView rows = agenda(home).requireView().findViewById(R.id.recycler_tasks);
        assertEquals(3, rows.getAdapter().getItemCount()); // the header row and today's two

        // Position 1 is the first of today's rows after the header. The test expects the 10
        // o'clock activity there.
        BottomMonarchFragment sheet = tapRow(home, rows, 1);

        assertTrue(LocalDatabase.activities().get(first.getActivityID()).isWasRead());
        assertEquals("2", HomeTabActivity.textBadgeTodo.getText().toString());
        assertEquals(View.VISIBLE, HomeTabActivity.textBadgeTodo.getVisibility());
        assertEquals("Revisar menú", sheet.getTitle());
    }

    @Test
    public void theSheetOpenedFromTheAgendaOpensTheTasksQuestionnaire() {
        Activity task = today("Encuesta de servicio", 9);
        // The module id is set after the insert, so it reaches the database through update.
        task.setInternalModuleID("Q-77");
        LocalDatabase.activities().update(task);

        HomeTabActivity home = home();
        RecyclerView rows = agenda(home).requireView().findViewById(R.id.recycler_tasks);
        BottomMonarchFragment sheet = tapRow(home, rows, 1);
        // Idling after the click lets the sheet start the next screen before the recorded intent
        // is read.
        sheet.requireView().findViewById(R.id.documento).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the first intent that Robolectric recorded as started from the home activity.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AnswerQuestionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Encuesta de servicio", started.getStringExtra("titulo"));
        assertEquals("Q-77", started.getStringExtra("internalModuleID"));
    }

    @Test
    public void theCategoryRowListsTheCategoriesByName() {
        today("Revisar menú", 10);

        HomeTabActivity home = home();
        RecyclerView rows = agenda(home).requireView().findViewById(R.id.recycler_tasks);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the category row
        // Written after the click but before the category screen is built, so that screen can read
        // it during setup().
        Paper.book().write("language", "es"); // as the login stores it
        Intent started = shadowOf(home).getNextStartedActivity();
        // The category screen is built from the intent the row click started, so it receives that
        // intent's extras.
        ListCategoriesActivity screen = Robolectric.buildActivity(ListCategoriesActivity.class, started).setup().get();
        RecyclerView categories = screen.findViewById(R.id.recyclerCategory);
        layOut(categories);

        TextView name = categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tag_textview);
        assertEquals("Agenda", name.getText().toString());
    }
}
