/*
 * Shows a date picker that opens on the activity's current start date. The picked day goes into
 * startDate, the activity refreshes its start labels, and then it recomputes the end date.
 */
package com.belreto.en.QBitsToDo.settings;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/** Picks the first day of the range; the end moves to the day after. */
final class StartDateClickListener implements View.OnClickListener {
    final SettingsCleanDataActivity activity;

    StartDateClickListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(activity.startDate);
        new DatePickerDialog(activity, (view, year, month, day) -> {
            // Midnight of the picked day, so the range starts at the day's beginning. Milliseconds
            // keep their earlier value.
            calendar.set(year, month, day, 0, 0, 0);
            activity.startDate = calendar.getTime();
            activity.updateStartDateLabels();
            // This runs after startDate is stored, so updateEndDate works from the new start. No
            // check against the old end is made here.
            activity.updateEndDate();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
