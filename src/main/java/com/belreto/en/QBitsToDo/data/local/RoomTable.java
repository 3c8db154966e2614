/*
 * Stores one chat room per activity, keyed by the activity id. ActivityID is both the primary key
 * and the RowTable key, so saving a room for an activity replaces its earlier row.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.xmpp.ChatRoom;

import net.sqlcipher.Cursor;

/**
 * The chat room of each activity, keyed by the activity id.
 */
public class RoomTable extends RowTable<ChatRoom> {

    public static final String NAME = "ChatRoom";

    RoomTable() {
        super(NAME, "ActivityID", 1);
    }

    @Override
    String schema() {
        return "ActivityID TEXT PRIMARY KEY NOT NULL, "
                + "Jid TEXT, "
                + "Status TEXT";
    }

    @Override
    ContentValues values(ChatRoom model) {
        ContentValues values = new ContentValues();
        // ChatRoom's fields are read and set directly, with no getters.
        values.put("ActivityID", model.activityId);
        values.put("Jid", model.jid);
        values.put("Status", model.status);
        return values;
    }

    @Override
    public ChatRoom cursorToModel(Cursor cursor) {
        ChatRoom model = new ChatRoom();
        model.activityId = text(cursor, "ActivityID");
        model.jid = text(cursor, "Jid");
        model.status = text(cursor, "Status");
        return model;
    }

    public ChatRoom getRoomByID(String activityId) {
        // null when the activity has no stored room.
        return get(activityId);
    }
}
