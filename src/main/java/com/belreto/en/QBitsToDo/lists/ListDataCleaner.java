package com.belreto.en.QBitsToDo.lists;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Purges a list's items whose start lies in a date range. */
public class ListDataCleaner {

    /**
     * Deletes the items of the list categoryId that start between start and end (inclusive): the
     * completed ones, or every one when debug (the screen's "depurar" switch) is on. True when
     * something was deleted.
     */
    public static boolean clean(String categoryId, Date start, Date end, boolean debug) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        boolean cleaned = false;
        for (Activity activity : LocalDatabase.activities().getAllByCategoryID(categoryId)) {
            String startDate = activity.getStartDate();
            if (startDate == null || startDate.length() < 19 || !(debug || activity.isCompleted())) {
                continue;
            }
            try {
                Date day = iso.parse(startDate.substring(0, 19));
                if (!day.before(start) && !day.after(end)) {
                    LocalDatabase.activities().delete(activity);
                    cleaned = true;
                }
            } catch (ParseException ignored) {
            }
        }
        return cleaned;
    }
}
