/*
 * Inserts an activity starting one hour from now, opens PosponeActivity on it, and feeds dates
 * through PostponeDateCallback. A date two days before the start hides the save item, and a date
 * two days after shows it. Saving writes the new time and finishes the screen.
 */
package com.belreto.en.QBitsToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** Postponing from the task sheet: an earlier date is refused, a later one moves the activity. */
@RunWith(RobolectricTestRunner.class)
public class PosponeActivityTest {

    /**
     * Closes the shared database singleton after the test.
     */
    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    @Test
    public void laterDateMovesTheActivity() {
        // 3600_000 ms is one hour and 86400_000 ms one day, so the picked dates fall two days
        // before and two days after this start.
        long start = System.currentTimeMillis() + 3600_000L;
        Activity activity = new Activity();
        activity.setActivityID("");
        activity.setTitle("Revisión");
        // The ISO string and the epoch milliseconds come from the same instant, so both start
        // fields agree.
        activity.setStartDate(EditorActivity.iso(new Date(start)));
        activity.setStartDateTimeIntervalSince1970(start);
        LocalDatabase.activities().insert(activity);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosponeActivity.class);
        intent.putExtra("TAB_ACTIVITY", 8);
        intent.putExtra("ACTIVITYID", activity.getActivityID());
        PosponeActivity screen = Robolectric.buildActivity(PosponeActivity.class, intent).setup().get();

        new PostponeDateCallback(screen).onDatePicked(new Date(start - 2 * 86400_000L));
        assertFalse(screen.menuItem.isVisible());

        Date later = new Date(start + 2 * 86400_000L);
        new PostponeDateCallback(screen).onDatePicked(later);
        assertTrue(screen.menuItem.isVisible());
        shadowOf(screen).clickMenuItem(R.id.pospone_save);

        // The stored start in milliseconds must equal the picked date exactly.
        assertEquals(later.getTime(), LocalDatabase.activities().get(activity.getActivityID()).getStartDateTimeIntervalSince1970());
        assertTrue(screen.isFinishing());
    }
}
