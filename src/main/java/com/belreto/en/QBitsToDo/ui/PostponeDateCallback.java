/*
 * Checks a postponement date picked in a dialog against the activity's original date. It updates
 * the activity's display fields and menu item to match. A valid date shows the menu item and puts
 * the capitalized formatted date into the date text. An invalid one hides the menu item, refreshes
 * the summary and shows an error.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

class PostponeDateCallback implements DialogUtils.DatePickedListener
{
    final PosponeActivity activity;

    PostponeDateCallback(PosponeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(Date date)
    {
        // activity type 4 shows the date without time
        if (activity.activityDetail.getActivityType() == 4)
            activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy");
        else
            activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        // selectedDate is stored before it is checked, so a rejected date still stays in
        // activity.selectedDate.
        activity.selectedDate = date;
        // When DateUtils.isSameDay is true, times are compared to the millisecond. Otherwise any date
        // before originalDate is rejected with error_date.
        if (DateUtils.isSameDay(activity.originalDate, activity.selectedDate))
        {
            // For example, an original time of 10:00 and a pick of 09:30 on the same day is
            // rejected with error_time. A pick of 10:30 is accepted.
            if (activity.selectedDate.getTime() < activity.originalDate.getTime())
            {
                // Hiding the menu item stops the postponement from going ahead with an invalid
                // date.
                activity.menuItem.setVisible(false);
                activity.refreshSummary();
                activity.showError(activity.getResources().getString(R.string.error_time));
            }
            else
            {
                activity.menuItem.setVisible(true);
                activity.formattedDate = activity.dateFormat.format(activity.selectedDate);
                activity.displayDate = WordUtils.capitalize(activity.formattedDate);
                activity.formattedDate = activity.dateFormat.format(activity.selectedDate);
                activity.dateText.setText(WordUtils.capitalize(activity.formattedDate));
            }
        }
        else if (activity.selectedDate.before(activity.originalDate))
        {
            activity.menuItem.setVisible(false);
            activity.refreshSummary();
            activity.showError(activity.getResources().getString(R.string.error_date));
        }
        else
        {
            // A later day is accepted, whatever its time.
            activity.menuItem.setVisible(true);
            activity.formattedDate = activity.dateFormat.format(activity.selectedDate);
            activity.displayDate = WordUtils.capitalize(activity.formattedDate);
            activity.dateText.setText(activity.displayDate);
        }
    }
}
