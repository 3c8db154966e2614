/*
 * Shows a date picker that opens on the activity's current end date. An accepted pick is written
 * back into the activity's endDate, its text label and its text view.
 */
package com.belreto.en.QBitsToDo.settings;

import android.app.DatePickerDialog;
import android.view.View;

import org.apache.commons.lang3.text.WordUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Picks the last day of the range (to its end); a day before the start is refused. */
final class EndDateClickListener implements View.OnClickListener {
    final SettingsCleanDataActivity activity;

    EndDateClickListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(activity.endDate);
        new DatePickerDialog(activity, (view, year, month, day) -> {
            // The time is set to 23:59:59 so the whole picked day lies inside the range.
            // Milliseconds keep the value taken from endDate.
            calendar.set(year, month, day, 23, 59, 59);
            // A day ending before startDate is dropped silently and the old end stays. Picking the
            // same day as a midnight start passes, since 23:59:59 is not before 00:00:00.
            if (calendar.getTime().before(activity.startDate)) {
                return;
            }
            activity.endDate = calendar.getTime();
            // The label uses the default locale, and each word is capitalized.
            activity.endDateLabel = WordUtils.capitalize(new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a").format(activity.endDate));
            activity.endText.setText(activity.endDateLabel);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
