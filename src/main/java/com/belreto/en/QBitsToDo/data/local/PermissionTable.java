/*
 * Maps ActivityPermissions models to rows of the ActivityPermissions table and back, keyed by
 * PermissionID. values and cursorToModel mirror each other column by column, so a column added to
 * schema needs a put in values and a read in cursorToModel, or it is written as its default and
 * never read back. Saving goes through RowTable: a row with the same PermissionID is replaced, and
 * a model with no id gets a new uppercase UUID.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.ActivityPermissions;

import net.sqlcipher.Cursor;

public class PermissionTable extends RowTable<ActivityPermissions> {

    public static final String NAME = "ActivityPermissions";

    PermissionTable() {
        // RowTable.migrate creates the table when the migrated version equals this 1.
        super(NAME, "PermissionID", 1);
    }

    @Override
    String schema() {
        return "PermissionID TEXT PRIMARY KEY NOT NULL, "
                + "ActivityID TEXT, "
                + "MemberID TEXT, "
                + "UserID TEXT, "
                + "Rights INTEGER NOT NULL DEFAULT 0, "
                + "Mask INTEGER NOT NULL DEFAULT 0, "
                + "Status INTEGER NOT NULL DEFAULT 0, "
                + "Level INTEGER NOT NULL DEFAULT 0, "
                + "Depth INTEGER NOT NULL DEFAULT 0, "
                + "Synced INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(ActivityPermissions model) {
        ContentValues values = new ContentValues();
        values.put("PermissionID", model.getPermissionID());
        values.put("ActivityID", model.getActivityId());
        values.put("MemberID", model.getMemberId());
        values.put("UserID", model.getUserId());
        values.put("Rights", model.getRights());
        values.put("Mask", model.getMask());
        values.put("Status", model.getStatus());
        values.put("Level", model.getLevel());
        values.put("Depth", model.getDepth());
        // Booleans go in as 1 or 0; flag reads them back as true only for exactly 1.
        values.put("Synced", model.isSynced() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    @Override
    public ActivityPermissions cursorToModel(Cursor cursor) {
        ActivityPermissions model = new ActivityPermissions();
        model.setPermissionID(text(cursor, "PermissionID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setMemberId(text(cursor, "MemberID"));
        model.setUserId(text(cursor, "UserID"));
        // The integer columns are read as long and narrowed to int, so a stored value beyond the
        // int range would wrap.
        model.setRights((int) number(cursor, "Rights"));
        model.setMask((int) number(cursor, "Mask"));
        model.setStatus((int) number(cursor, "Status"));
        model.setLevel((int) number(cursor, "Level"));
        model.setDepth((int) number(cursor, "Depth"));
        model.setSynced(flag(cursor, "Synced"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        return model;
    }

    /**
     * The first row with this ActivityID, or null when there is none; when an activity has several
     * rows, which comes first follows the query's row order.
     */
    public ActivityPermissions getByActivityID(String activityId) {
        return first(where("ActivityID = ?", activityId));
    }
}
