/*
 * Stores which places an activity uses, one row per activity and place pair, with a disabled flag
 * and sync fields. PlaceTable names this table as ActivityPlace inside its own SQL, so the table
 * name and the ActivityID, PlaceID and IsDisabled columns must stay in step with those queries.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.PlaceRelation;

import net.sqlcipher.Cursor;

/**
 * Which places an activity is held at.
 */
public class PlaceRelationTable extends RowTable<PlaceRelation> {

    /**
     * The same name is written literally in PlaceTable's subqueries and joins.
     */
    public static final String NAME = "ActivityPlace";

    PlaceRelationTable() {
        // ActivityID is the RowTable key but has no unique constraint, so insert with replace adds
        // a new row for each pair, get returns only the first place of an activity and delete
        // removes all of the activity's rows.
        super(NAME, "ActivityID", 1);
    }

    @Override
    String schema() {
        return "ActivityID TEXT NOT NULL, "
                + "PlaceID TEXT, "
                + "IsDisabled INTEGER NOT NULL DEFAULT 0, "
                + "Synced INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(PlaceRelation model) {
        ContentValues values = new ContentValues();
        values.put("ActivityID", model.getActivityId());
        values.put("PlaceID", model.getPlaceId());
        // PlaceTable's queries treat a link as active only where this column is 0.
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("Synced", model.isSynced() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    @Override
    public PlaceRelation cursorToModel(Cursor cursor) {
        PlaceRelation model = new PlaceRelation();
        model.setActivityId(text(cursor, "ActivityID"));
        model.setPlaceId(text(cursor, "PlaceID"));
        model.setDisabled(flag(cursor, "IsDisabled"));
        model.setSynced(flag(cursor, "Synced"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        return model;
    }
}
