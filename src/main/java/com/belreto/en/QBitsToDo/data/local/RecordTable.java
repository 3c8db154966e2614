/*
 * Maps ActivityRecord models to the ActivityRecord table keyed by RecordID, with no queries of its
 * own beyond the RowTable ones. Saving a record with an existing RecordID replaces it, and one
 * without a RecordID gets a generated uppercase UUID.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.ActivityRecord;

import net.sqlcipher.Cursor;

public class RecordTable extends RowTable<ActivityRecord> {

    public static final String NAME = "ActivityRecord";

    RecordTable() {
        super(NAME, "RecordID", 1);
    }

    @Override
    String schema() {
        // CreatedAt is kept as text while UpdatedAt is an integer, matching the string and long
        // fields of the model.
        return "RecordID TEXT PRIMARY KEY NOT NULL, "
                + "ActivityID TEXT, "
                + "TypeID TEXT, "
                + "CreatedAt TEXT, "
                + "UpdatedAt INTEGER";
    }

    @Override
    ContentValues values(ActivityRecord model) {
        ContentValues values = new ContentValues();
        values.put("RecordID", model.getRecordId());
        values.put("ActivityID", model.getActivityId());
        values.put("TypeID", model.getTypeId());
        values.put("CreatedAt", model.getCreatedAt());
        values.put("UpdatedAt", model.getUpdatedAt());
        return values;
    }

    @Override
    public ActivityRecord cursorToModel(Cursor cursor) {
        ActivityRecord model = new ActivityRecord();
        model.setRecordId(text(cursor, "RecordID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setTypeId(text(cursor, "TypeID"));
        model.setCreatedAt(text(cursor, "CreatedAt"));
        // A NULL UpdatedAt is read as 0 through getLong.
        model.setUpdatedAt(number(cursor, "UpdatedAt"));
        return model;
    }
}
