/*
 * Checks travel start and end dates picked in a dialog and writes the accepted values into the
 * activity's fields and text views. Mode 0 handles the start date and any other mode handles the
 * end date. The start must not lie before the current time. The end must not lie before the start,
 * and on the same day this is checked to the millisecond. A rejected end restores the previous end
 * date. Every value is shown capitalized in one format that includes the time.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

class TravelDateCallback implements DialogUtils.DatePickedListener
{
    final TravelActivity activity;

    final int mode;

    TravelDateCallback(TravelActivity activity, int mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDatePicked(Date date)
    {
        activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        if (mode == 0)
        {
            activity.selectedDate = date;
            activity.formattedDate = activity.dateFormat.format(activity.selectedDate);
            activity.displayDate = WordUtils.capitalize(activity.formattedDate);
            // A start earlier than now is replaced by the current time and an error is shown.
            // displayDate has already been set from the rejected pick.
            if (activity.selectedDate.before(new Date()))
            {
                activity.selectedDate = new Date();
                activity.showError(activity.context.getString(R.string.fechanovalida));
            }
            else
            {
                activity.startDateText.setText(activity.displayDate);
                activity.startDateSummary.setText(activity.displayDate);
                activity.refreshSummary();
            }
        }
        else
        {
            // If no start was picked yet, the start is parsed back from the start text view with
            // the same format. If parsing fails, it stays null.
            if (activity.selectedDate == null)
            {
                try
                {
                    activity.selectedDate = activity.dateFormat
                            .parse(activity.startDateText.getText().toString());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            // The previous end is kept so a rejected pick can be undone.
            Date previousEnd = activity.endDate;
            activity.endDate = date;
            // When DateUtils.isSameDay is true, the end must not be earlier than the start by
            // milliseconds. Otherwise an end before the start is rejected with error_date.
            if (DateUtils.isSameDay(activity.selectedDate, activity.endDate))
            {
                // For example, a start of 14:00 and an end of 13:00 on the same day is rejected
                // with error_time. An end of 15:00 that day is accepted.
                if (activity.endDate.getTime() < activity.selectedDate.getTime())
                {
                    // The previous end is restored before the summary is refreshed.
                    activity.endDate = previousEnd;
                    activity.refreshSummary();
                    activity.showError(activity.context.getString(R.string.error_time));
                }
                else
                {
                    activity.formattedEnd = activity.dateFormat.format(activity.endDate);
                    activity.displayEnd = WordUtils.capitalize(activity.formattedEnd);
                    activity.formattedEnd = activity.dateFormat.format(activity.endDate);
                    activity.endDateText.setText(WordUtils.capitalize(activity.formattedEnd));
                    activity.endDateSummary.setText(WordUtils.capitalize(activity.formattedEnd));
                }
            }
            else if (activity.endDate.before(activity.selectedDate))
            {
                // An end on an earlier day is undone in the same way as a same-day end that is too
                // early.
                activity.endDate = previousEnd;
                activity.refreshSummary();
                activity.showError(activity.getResources().getString(R.string.error_date));
            }
            else
            {
                // The end text view and the summary both show the capitalized end date.
                activity.formattedEnd = activity.dateFormat.format(activity.endDate);
                activity.displayEnd = WordUtils.capitalize(activity.formattedEnd);
                activity.endDateText.setText(WordUtils.capitalize(activity.displayEnd));
                activity.endDateSummary.setText(WordUtils.capitalize(activity.displayEnd));
            }
        }
    }
}
