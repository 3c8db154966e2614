/*
 * Stores two activities and checks that the search query returns both. It then opens the result
 * screen with a check-in id and a parent visit id, taps check-in, and checks that the check-in is
 * completed and the screen is finishing. The database singleton is closed after the test.
 */
package com.belreto.en.QBitsToDo.monarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.searchdialog.ResultSearchActivity;
import com.belreto.en.QBitsToDo.searchdialog.model.SearchItem;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The agenda's search: the stored visits are found, and the check-in screen completes the check-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchCheckInTest {

    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * All rows share one start date, so the order checked below does not come from differing
     * dates.
     */
    private static Activity stored(String title) {
        Activity activity = new Activity();
        activity.setActivityID("");
        activity.setTitle(title);
        activity.setStartDate("2024-03-05T09:30:00");
        LocalDatabase.activities().insert(activity);
        return activity;
    }

    @Test
    public void searchFindsTheVisitAndCheckInCompletesIt() {
        Activity visit = stored("Visita Norte");
        Activity checkIn = stored("Check-in Norte");
        List<SearchItem> found = LocalDatabase.activities().getAllSearch();
        assertEquals(2, found.size());
        // The check-in, stored second, is expected first in the search results.
        assertEquals(checkIn.getActivityID(), found.get(0).getId());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultSearchActivity.class);
        intent.putExtra("activityId", checkIn.getActivityID());
        intent.putExtra("activityIdPadre", visit.getActivityID());
        ActivityController<ResultSearchActivity> controller = Robolectric.buildActivity(ResultSearchActivity.class, intent).setup();
        ResultSearchActivity screen = controller.get();
        // The title shown is the parent's, "Visita Norte", passed as activityIdPadre.
        assertEquals("Visita Norte", ((android.widget.TextView) screen.findViewById(R.id.result_title)).getText().toString());
        screen.findViewById(R.id.result_checkin).performClick();

        // No looper idle runs between the click and this read, so the completion must be written
        // during the click itself.
        assertTrue(LocalDatabase.activities().get(checkIn.getActivityID()).isCompleted());
        assertTrue(screen.isFinishing());
    }
}
