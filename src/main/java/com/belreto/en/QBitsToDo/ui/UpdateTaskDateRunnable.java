/*
 * Applies a new date and time range to one task in the fragment's task list and passes the change
 * on. It finds the task matching fast.activityID, writes fields 1 to 3 into it, redraws its row,
 * and parses the new date. It then sets that date on the fragment, refreshes the tasks and posts
 * an ActivityIdEvent.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.events.ActivityIdEvent;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.en.QBitsToDo.utils.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

class UpdateTaskDateRunnable implements Runnable
{
    final TasksFragment.DoFast fast;

    final String[] fields;

    UpdateTaskDateRunnable(TasksFragment.DoFast fast, String[] fields)
    {
        this.fast = fast;
        this.fields = fields;
    }

    @Override
    public void run()
    {
		// fast.position is not reset here, so it counts on from whatever value it held. It grows
		// once for each task before the match, including tasks with an empty id. If nothing
		// matches, it ends up raised by the size of the list.
		for (ActivityDetail detail : fast.fragment.tasks)
		{
			String id = detail.getId();
			if (id.isEmpty())
			{
				fast.position++;
			}
			else if (id.equals(fast.activityID))
			{
				// fields[1] holds the date, fields[2] the start time and fields[3] the end time;
				// fields[0] is not read here.
				detail.setDate(fields[1]);
				detail.setStartTime(fields[2]);
				detail.setEndTime(fields[3]);
				break;
			}
			else
			{
				fast.position++;
			}
		}
        fast.fragment.taskAdapter.notifyItemChanged(fast.position);
        // The date is formatted with DateFormatter and then parsed as yyyy-MM-dd, so any time of
        // day is dropped.
        String dateString = DateFormatter.formatDate(fields[1], "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date date = inFormat.parse(dateString);
			this.fast.fragment.setDate(date);
			this.fast.fragment.refreshTasks(fast.fragment.tasks, date, fast.fragment.selectedDate);
			EventBus.getDefault().post(new ActivityIdEvent(this.fast.activityID));
		}
        catch (ParseException e)
        {
            // On a parse failure the trace is printed, and the date update, task refresh and event
            // are all skipped.
            e.printStackTrace();
        }
    }
}
