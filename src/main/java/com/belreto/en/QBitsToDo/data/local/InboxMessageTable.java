/*
 * Persists the chat messages fetched by the push service, keyed by MessageID, by copying
 * ChatMessage's public fields to columns and back. The message type, an enum, is kept as the text
 * of its name.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.xmpp.ChatMessage;

import net.sqlcipher.Cursor;

import org.jivesoftware.smack.packet.Message;

/**
 * The inbox messages the push service fetches, keyed by the message id.
 */
public class InboxMessageTable extends RowTable<ChatMessage> {

    public static final String NAME = "InboxMessage";

    InboxMessageTable() {
        super(NAME, "MessageID", 1);
    }

    @Override
    String schema() {
        return "MessageID TEXT PRIMARY KEY NOT NULL, "
                + "UserID TEXT, "
                + "FromJid TEXT, "
                + "Body TEXT, "
                + "Action TEXT, "
                + "Date TEXT, "
                + "WasRead INTEGER NOT NULL DEFAULT 0, "
                + "Status TEXT, "
                + "Type TEXT";
    }

    @Override
    ContentValues values(ChatMessage model) {
        ContentValues values = new ContentValues();
        values.put("MessageID", model.messageId);
        values.put("UserID", model.userId);
        values.put("FromJid", model.from);
        values.put("Body", model.body);
        values.put("Action", model.action);
        values.put("Date", model.date);
        values.put("WasRead", model.read ? 1 : 0);
        values.put("Status", model.status);
        // The Smack Message.Type is stored by its name, so Message.Type.chat becomes "chat"; a
        // null type stays SQL NULL.
        values.put("Type", model.type == null ? null : model.type.name());
        return values;
    }

    @Override
    public ChatMessage cursorToModel(Cursor cursor) {
        ChatMessage model = new ChatMessage();
        model.messageId = text(cursor, "MessageID");
        model.userId = text(cursor, "UserID");
        model.from = text(cursor, "FromJid");
        model.body = text(cursor, "Body");
        model.action = text(cursor, "Action");
        model.date = text(cursor, "Date");
        model.read = flag(cursor, "WasRead");
        model.status = text(cursor, "Status");
        String type = text(cursor, "Type");
        // valueOf reverses the name mapping and throws IllegalArgumentException if the stored text
        // is not a constant's name, so the Type column should hold only what values writes.
        model.type = type == null ? null : Message.Type.valueOf(type);
        return model;
    }
}
