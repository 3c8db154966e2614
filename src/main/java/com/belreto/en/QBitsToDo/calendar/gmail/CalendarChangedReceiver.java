/*
 * Copies upcoming events from the device calendar into the local activity store each time a
 * broadcast arrives. onReceive keeps the context and starts a CustomLoader task, which runs only
 * when the Gmail preference is on. The task queries the calendar provider in start-time order,
 * creates a calendar activity for each event starting today or later, and records each event id in
 * the static knownModuleIds list. After the cursor is closed, purgeStaleActivities deletes
 * incomplete activities of that calendar group whose module id was not seen, then posts an
 * ActivityEvent.
 */
package com.belreto.en.QBitsToDo.calendar.gmail;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import lib.logging.core.Logger;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.model.CalendarEvent;
import com.belreto.en.QBitsToDo.utils.UtilActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;

public class CalendarChangedReceiver extends BroadcastReceiver {

    /**
     * Event ids imported by the latest scan; purgeStaleActivities treats any incomplete activity
     * whose module id is missing here as stale. It is static, so every receiver instance shares
     * it.
     */
    public static ArrayList<String> knownModuleIds = new ArrayList<String>();
    /**
     * Set in onReceive before the task starts, because the background task reads it for the
     * content resolver and for creating activities.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        // The provider query and database work run on the task's background thread; doInBackground
        // never reads the empty string argument.
        new CalendarChangedReceiver.CustomLoader().execute("");
    }

    /**
     * Must run only after a full scan has filled knownModuleIds, or activities for events that
     * still exist would be deleted. Completed activities are never removed.
     */
    private void purgeStaleActivities() {
        try {
            List<com.belreto.en.QBitsToDo.model.Activity> calendars = LocalDatabase.activities().getCalendars("66547EFF-7C6E-6C80-2426-24DF454314C5");
            boolean flag = true;

            if (calendars != null) {
                for (com.belreto.en.QBitsToDo.model.Activity act : calendars) {
                    flag = act.isCompleted();
                    if (!flag) {
                        Logger.info("BD: " + act.getTitle() + " - " + act.getInternalModuleID() + "\n");
                        flag = true;
                        // An activity survives only if its module id matches an id added during
                        // this scan; if the scan saw ids A and B, an incomplete activity with
                        // module id C is deleted.
                        if (knownModuleIds.contains(act.getInternalModuleID())) {
                            flag = false;
                            Logger.debug("Calendar contiene: " + act.getTitle() + " - " + act.getInternalModuleID());
                        }

                        if (flag) {
                            int res = LocalDatabase.activities().deleteByModuleID(act.getInternalModuleID());
                            if (res > 0)
                                Logger.debug("Calendar elimino: " + act.getTitle() + " - " + act.getInternalModuleID());
                        }

                    }
                }
            }
            // Posted after every purge, even when nothing was deleted or no list came back, so
            // subscribers refresh after each scan.
            EventBus.getDefault().post(new ActivityEvent("", ""));
        } catch (Exception ex) {
            Logger.error("Calendar error: " + ex.getMessage().toString());
        }
    }

    class CustomLoader extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                if (AppPreferences.isGmail()) {
                    Cursor cursor = null;
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);

                    ContentResolver cr = context.getContentResolver();
                    // The column order fixes the cursor indexes used below: 0 id, 1 title, 2
                    // description, 3 start, 4 end, 5 location.
                    String[] mProjection =
                            {
                                    "_id",
                                    "title",
                                    "description",
                                    "dtstart",
                                    "dtend",
                                    "eventLocation"
                            };
                    cursor = cr.query(CalendarContract.Events.CONTENT_URI, mProjection, null, null, "dtstart ASC");
                    // A fresh list is set before reading, so ids from an earlier scan cannot keep
                    // stale activities alive.
                    knownModuleIds = new ArrayList<String>();

                    knownModuleIds.clear();
                    while (cursor.moveToNext()) {
                        // A failure on one row is logged, and the loop moves on to the next row.
                        try {
                            // Rows with no start or no end time are skipped.
                            if (cursor.getString(3) != null && cursor.getString(4) != null) {
                                // The provider stores dtstart and dtend as epoch milliseconds, so
                                // they convert straight to Date.
                                Date startDate = new Date(cursor.getLong(3));
                                Date endDate = new Date(cursor.getLong(4));
                                boolean isTrue = false;

                                // An event qualifies if it starts on the current calendar day,
                                // even earlier today, or at any later instant. Events from earlier
                                // days are neither imported nor added to knownModuleIds.
                                isTrue = DateUtils.isSameDay(startDate, new Date());
                                if (isTrue || startDate.after(new Date())) {
                                    CalendarEvent calendarEvent = new CalendarEvent(cursor.getString(0),
                                            cursor.getString(1), cursor.getString(2), startDate, endDate, cursor.getString(5));

                                    UtilActivity.INSTANCE.createActivityCalendar("B0A8BE96-A392-4CCE-9B43-645AD7103524",
                                            calendarEvent, "66547EFF-7C6E-6C80-2426-24DF454314C5", context);
                                    knownModuleIds.add(calendarEvent.getId());
                                }
                            }

                        } catch (Exception ex) {
                            Logger.error("Calendar error: " + ex.getMessage().toString());
                        }
                    }

                    cursor.close();
                    // Runs only after the cursor has been read to the end, so knownModuleIds is
                    // complete when the purge compares against it.
                    purgeStaleActivities();
                }

            } catch (Exception ex) {
                Logger.error("Calendar error: " + ex.getMessage().toString());
            }
            return null;
        }
    }

}
