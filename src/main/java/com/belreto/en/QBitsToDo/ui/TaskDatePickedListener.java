/*
 * Checks a date chosen in the task screen's picker against the activity's current date. A past
 * day, or an earlier time on the same day, is rejected with an error; any other date is formatted,
 * capitalized and shown.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.Date;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

class TaskDatePickedListener implements DialogUtils.DatePickedListener {
    final TaskActivity activity;

    TaskDatePickedListener(TaskActivity taskActivity) {
        activity = taskActivity;
    }

    @Override
    public void onDatePicked(Date d) {
        // The pick is stored before it is checked, so a rejected pick depends on resetDate to
        // replace it.
        activity.selectedDate = d;
        // On the same day only the time can be too early
        if (DateUtils.isSameDay(activity.selectedDate, activity.currentDate)) {
            // Example: with currentDate today at 10:00, picking today at 09:00 gives error_time,
            // picking yesterday gives error_date, and picking tomorrow shows the formatted date.
            if (activity.selectedDate.getTime() < activity.currentDate.getTime()) {
                activity.resetDate();
                activity.showError(activity.context.getString(R.string.error_time));
            } else {
                activity.dateText = WordUtils.capitalize(activity.dateFormat.format(activity.selectedDate));
                activity.dateView.setText(activity.dateText);
            }
        } else {
            if (activity.selectedDate.before(activity.currentDate)) {
                activity.resetDate();
                activity.showError(activity.context.getString(R.string.error_date));
            } else {
                activity.dateText = WordUtils.capitalize(activity.dateFormat.format(activity.selectedDate));
                activity.dateView.setText(activity.dateText);
            }
        }

    }
}
