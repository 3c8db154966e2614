/*
 * Maps rows of the AcceptanceStatusSharedNote table to and from the model through the RowTable
 * hooks schema, values and cursorToModel. It also owns a second table for chat message read marks,
 * which create builds alongside the first and which is written only through its own insert. Column
 * names must match across schema, values and cursorToModel, since each maps by name.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.QBitsToDo.model.AcceptanceStatusSharedInstantMesseging;

import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import net.sqlcipher.Cursor;

/**
 * Per member, whether a shared note was accepted; the chat messages' read marks are kept in
 * AcceptanceStatusSharedInstantMesseging.
 */
public class AcceptanceStatusTable extends RowTable<AcceptanceStatusSharedNote> {

    public static final String NAME = "AcceptanceStatusSharedNote";

    AcceptanceStatusTable() {
        super(NAME, "AcceptanceStatusID", 1);
    }

    @Override
    String schema() {
        // Status and UpdatedAtTimeIntervalSince1970 are NOT NULL with a default of 0, so a row
        // written without those columns reads back as 0.
        return "AcceptanceStatusID TEXT PRIMARY KEY NOT NULL, "
                + "ActivityID TEXT, "
                + "NoteID TEXT, "
                + "MemberID TEXT, "
                + "Status INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(AcceptanceStatusSharedNote model) {
        ContentValues values = new ContentValues();
        values.put("AcceptanceStatusID", model.getAcceptanceStatusID());
        values.put("ActivityID", model.getActivityId());
        values.put("NoteID", model.getNoteId());
        values.put("MemberID", model.getMemberId());
        values.put("Status", model.getStatus());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    @Override
    public AcceptanceStatusSharedNote cursorToModel(Cursor cursor) {
        AcceptanceStatusSharedNote model = new AcceptanceStatusSharedNote();
        model.setAcceptanceStatusID(text(cursor, "AcceptanceStatusID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setNoteId(text(cursor, "NoteID"));
        model.setMemberId(text(cursor, "MemberID"));
        model.setStatus((int) number(cursor, "Status"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        return model;
    }

    private static final String MESSAGES = "AcceptanceStatusSharedInstantMesseging";

    @Override
    public void create(SQLiteDatabase db) {
        super.create(db);
        // IF NOT EXISTS lets create run on a database that already has this table. Unlike the note
        // table, this one holds MessageID instead of NoteID, and its time column may be null.
        DatabaseHelper.executeSQL(db, "CREATE TABLE IF NOT EXISTS " + MESSAGES + " (AcceptanceStatusID TEXT PRIMARY KEY NOT NULL,"
                + " ActivityID TEXT, MessageID TEXT, MemberID TEXT, Status INTEGER NOT NULL DEFAULT 0, UpdatedAt TEXT,"
                + " UpdatedAtTimeIntervalSince1970 INTEGER);");
    }

    public boolean insert(AcceptanceStatusSharedInstantMesseging model) {
        ContentValues values = new ContentValues();
        String id = model.getAcceptanceStatusID();
        // A null or empty id gets a fresh upper-case random UUID, so each such call adds a new
        // row. A repeated non-empty id replaces the stored row through CONFLICT_REPLACE.
        values.put("AcceptanceStatusID", id == null || id.isEmpty() ? UUID.randomUUID().toString().toUpperCase() : id);
        values.put("ActivityID", model.getActivityId());
        values.put("MessageID", model.getMessageId());
        values.put("MemberID", model.getMemberId());
        values.put("Status", model.getStatus());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        // insertWithOnConflict returns -1 on error, so true means the row was written.
        return db().insertWithOnConflict(MESSAGES, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
