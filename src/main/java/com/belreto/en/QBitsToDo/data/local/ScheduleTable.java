/*
 * Maps ActivitySchedule models to the ActivitySchedule table keyed by ScheduleID, with no queries
 * of its own beyond the RowTable ones. The start and until moments are kept as counts since 1970
 * beside the text start date, and the recurrence is kept as text with an integer repeat interval
 * and weekday field. values and cursorToModel mirror each other, so a column added to schema needs
 * a put and a read in both.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.ActivitySchedule;

import net.sqlcipher.Cursor;

public class ScheduleTable extends RowTable<ActivitySchedule> {

    public static final String NAME = "ActivitySchedule";

    ScheduleTable() {
        // The table is created when migrating to version 1.
        super(NAME, "ScheduleID", 1);
    }

    @Override
    String schema() {
        return "ScheduleID TEXT PRIMARY KEY NOT NULL, "
                + "ActivityID TEXT, "
                + "StartDate TEXT, "
                + "StartDateTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "Recurrence TEXT, "
                + "RepeatInterval INTEGER NOT NULL DEFAULT 0, "
                + "WeekDays INTEGER NOT NULL DEFAULT 0, "
                + "UntilTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "IsDisabled INTEGER NOT NULL DEFAULT 0, "
                + "Synced INTEGER NOT NULL DEFAULT 0, "
                + "Notified INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(ActivitySchedule model) {
        ContentValues values = new ContentValues();
        values.put("ScheduleID", model.getScheduleId());
        values.put("ActivityID", model.getActivityId());
        values.put("StartDate", model.getStartDate());
        values.put("StartDateTimeIntervalSince1970", model.getStartDateTimeIntervalSince1970());
        values.put("Recurrence", model.getRecurrence());
        // The model's interval is stored in the RepeatInterval column; the column name differs
        // from the getter, so both sides must use this name.
        values.put("RepeatInterval", model.getInterval());
        values.put("WeekDays", model.getWeekDays());
        values.put("UntilTimeIntervalSince1970", model.getUntilTimeIntervalSince1970());
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("Synced", model.isSynced() ? 1 : 0);
        // Notified is stored as 1 or 0 like the other flags and read back as true only for 1.
        values.put("Notified", model.isNotified() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    @Override
    public ActivitySchedule cursorToModel(Cursor cursor) {
        ActivitySchedule model = new ActivitySchedule();
        model.setScheduleId(text(cursor, "ScheduleID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setStartDate(text(cursor, "StartDate"));
        model.setStartDateTimeIntervalSince1970(number(cursor, "StartDateTimeIntervalSince1970"));
        model.setRecurrence(text(cursor, "Recurrence"));
        // RepeatInterval and WeekDays are read as long and narrowed to int.
        model.setInterval((int) number(cursor, "RepeatInterval"));
        model.setWeekDays((int) number(cursor, "WeekDays"));
        model.setUntilTimeIntervalSince1970(number(cursor, "UntilTimeIntervalSince1970"));
        model.setDisabled(flag(cursor, "IsDisabled"));
        model.setSynced(flag(cursor, "Synced"));
        model.setNotified(flag(cursor, "Notified"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        return model;
    }
}
