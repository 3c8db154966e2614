/*
 * Stores the members of activities keyed by MemberID and answers member lookups for an activity;
 * the per-activity lookups skip disabled rows. Status serves as a delivery marker and a recipient
 * type: getAllByActivityIDDelivery filters on it with an int, getByActivityAndRecipientType with a
 * string. SharedAcceptance joins a note's acceptance statuses to member names.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.ActivityMember;

import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.Cursor;

public class MemberTable extends RowTable<ActivityMember> {

    public static final String NAME = "ActivityMember";

    MemberTable() {
        super(NAME, "MemberID", 1);
    }

    @Override
    String schema() {
        return "MemberID TEXT PRIMARY KEY NOT NULL, "
                + "ActivityID TEXT, "
                + "UserID TEXT, "
                + "ContactID TEXT, "
                + "Name TEXT, "
                + "MemberJID TEXT, "
                + "Status INTEGER NOT NULL DEFAULT 0, "
                + "IsDisabled INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(ActivityMember model) {
        ContentValues values = new ContentValues();
        values.put("MemberID", model.getMemberId());
        values.put("ActivityID", model.getActivityId());
        values.put("UserID", model.getUserId());
        values.put("ContactID", model.getContactId());
        values.put("Name", model.getName());
        values.put("MemberJID", model.getMemberJID());
        values.put("Status", model.getStatus());
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    @Override
    public ActivityMember cursorToModel(Cursor cursor) {
        ActivityMember model = new ActivityMember();
        model.setMemberId(text(cursor, "MemberID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setUserId(text(cursor, "UserID"));
        model.setContactId(text(cursor, "ContactID"));
        model.setName(text(cursor, "Name"));
        model.setMemberJID(text(cursor, "MemberJID"));
        model.setStatus((int) number(cursor, "Status"));
        model.setDisabled(flag(cursor, "IsDisabled"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        return model;
    }

    public ArrayList<ActivityMember> getAllByActivityID(String activityId) {
        // Wraps where's result in a new ArrayList to match the declared return type.
        return new ArrayList<>(where("ActivityID = ? AND IsDisabled = 0", activityId));
    }

    /** The members of an activity with the given status (9999: the one who delivers). */
    public ArrayList<ActivityMember> getAllByActivityIDDelivery(String activityId, int status) {
        // The status is bound as text, so 9999 becomes "9999". Because the Status column has
        // INTEGER affinity, SQLite converts the text before comparing, and the row still matches.
        return new ArrayList<>(where("ActivityID = ? AND IsDisabled = 0 AND Status = ?", activityId, String.valueOf(status)));
    }

    /** Name of each member against the acceptance status of the note (the status row names the member or its user). */
    public HashMap<String, Integer> SharedAcceptance(String noteId) {
        HashMap<String, Integer> statuses = new HashMap<>();
        Cursor cursor = db().rawQuery("SELECT M.Name, S.Status FROM AcceptanceStatusSharedNote S"
                + " JOIN ActivityMember M ON M.MemberID = S.MemberID OR M.UserID = S.MemberID WHERE S.NoteID = ?", new String[]{noteId});
        while (cursor.moveToNext()) {
            statuses.put(cursor.getString(0), cursor.getInt(1));
        }
        cursor.close();
        return statuses;
    }

    /** The member of an activity with the given recipient type (kept as its status). */
    public ActivityMember getByActivityAndRecipientType(String activityId, String type) {
        // Takes the first match. The type string is compared against the INTEGER Status, so "9999"
        // finds the same member that status 9999 does in getAllByActivityIDDelivery.
        return first(where("ActivityID = ? AND IsDisabled = 0 AND Status = ?", activityId, type));
    }
}
