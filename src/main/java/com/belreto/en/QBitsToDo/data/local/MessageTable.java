/*
 * Stores the chat messages of activities keyed by MessageID, keeping each timestamp both as text
 * and as an integer TimeIntervalSince1970 value. insert gives any message without an id a fresh
 * uppercase UUID before storing it. Reads return an activity's messages in creation order and
 * count unread ones, including unread messages across the items of an activity's lists, joined
 * through the Category table. Status follows chat markers: updateDisplayMarker finds received
 * messages still at status 0, builds an event for each and sets it to 2 through updateDisplayed.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.events.TaskEvent;
import com.belreto.en.QBitsToDo.model.MiniChatMessage;
import com.belreto.en.QBitsToDo.model.ActivityCount;

import java.util.ArrayList;
import java.util.UUID;

import net.sqlcipher.Cursor;

/**
 * Chat messages (instant messaging and the mini chat of an activity).
 */
public class MessageTable extends RowTable<MiniChatMessage> {

    public static final String NAME = "MiniChatMessage";

    MessageTable() {
        super(NAME, "MessageID", 1);
    }

    @Override
    String schema() {
        // Each *At text column pairs with an *AtTimeIntervalSince1970 integer; getMiniChatMessages
        // sorts on the integer, not the text.
        return "MessageID TEXT PRIMARY KEY NOT NULL, "
                + "ItemID TEXT, "
                + "ActivityID TEXT, "
                + "Room TEXT, "
                + "UserJid TEXT, "
                + "UserName TEXT, "
                + "Text TEXT, "
                + "CreatedAt TEXT, "
                + "CreatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "DeliveredAt TEXT, "
                + "DeliveredAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "DisplayedAt TEXT, "
                + "DisplayedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "WasRead INTEGER NOT NULL DEFAULT 0, "
                + "Mine INTEGER NOT NULL DEFAULT 0, "
                + "Status INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(MiniChatMessage model) {
        ContentValues values = new ContentValues();
        values.put("MessageID", model.getMessageId());
        values.put("ItemID", model.getItemId());
        values.put("ActivityID", model.getActivityId());
        values.put("Room", model.getRoom());
        values.put("UserJid", model.getUserJid());
        values.put("UserName", model.getUserName());
        values.put("Text", model.getText());
        values.put("CreatedAt", model.getCreatedAt());
        values.put("CreatedAtTimeIntervalSince1970", model.getCreatedAtTimeIntervalSince1970());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        values.put("DeliveredAt", model.getDeliveredAt());
        values.put("DeliveredAtTimeIntervalSince1970", model.getDeliveredAtTimeIntervalSince1970());
        values.put("DisplayedAt", model.getDisplayedAt());
        values.put("DisplayedAtTimeIntervalSince1970", model.getDisplayedAtTimeIntervalSince1970());
        values.put("WasRead", model.isRead() ? 1 : 0);
        values.put("Mine", model.isMine() ? 1 : 0);
        values.put("Status", model.getStatus());
        return values;
    }

    @Override
    public MiniChatMessage cursorToModel(Cursor cursor) {
        MiniChatMessage model = new MiniChatMessage();
        model.setMessageId(text(cursor, "MessageID"));
        model.setItemId(text(cursor, "ItemID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setRoom(text(cursor, "Room"));
        model.setUserJid(text(cursor, "UserJid"));
        model.setUserName(text(cursor, "UserName"));
        model.setText(text(cursor, "Text"));
        model.setCreatedAt(text(cursor, "CreatedAt"));
        model.setCreatedAtTimeIntervalSince1970(number(cursor, "CreatedAtTimeIntervalSince1970"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        model.setDeliveredAt(text(cursor, "DeliveredAt"));
        model.setDeliveredAtTimeIntervalSince1970(number(cursor, "DeliveredAtTimeIntervalSince1970"));
        model.setDisplayedAt(text(cursor, "DisplayedAt"));
        model.setDisplayedAtTimeIntervalSince1970(number(cursor, "DisplayedAtTimeIntervalSince1970"));
        model.setRead(flag(cursor, "WasRead"));
        model.setMine(flag(cursor, "Mine"));
        model.setStatus((int) number(cursor, "Status"));
        return model;
    }

    /** A message stored without an id gets a new one, which the caller then reads from the model. */
    @Override
    public boolean insert(MiniChatMessage model) {
        // Null and empty ids both count as missing. The new id is set on the model before
        // super.insert, so the caller sees it whatever the insert returns.
        if (model.getMessageId() == null || model.getMessageId().isEmpty()) {
            // toUpperCase turns the UUID's hex letters to capitals.
            model.setMessageId(UUID.randomUUID().toString().toUpperCase());
        }
        return super.insert(model);
    }

    public ArrayList<MiniChatMessage> getMiniChatMessages(String activityId) {
        // Sorted ascending on CreatedAtTimeIntervalSince1970, oldest first; rows left at the
        // default 0 come before all others.
        return new ArrayList<>(read(db().query(NAME, null, "ActivityID = ?", new String[]{activityId}, null, null,
                "CreatedAtTimeIntervalSince1970")));
    }

    public int getMiniChatUnreadMessages(String activityId) {
        // Counts every unread message of the activity, the user's own included, since Mine is not
        // filtered.
        return (int) count("SELECT COUNT(1) FROM MiniChatMessage WHERE ActivityID = ? AND WasRead = 0", activityId);
    }

    /** Unread messages of the enabled items of the lists the activity holds. */
    public ActivityCount getUnreadListsInstantMessagingByActivityID(String activityId) {
        ActivityCount count = new ActivityCount();
        // Walks from the holding activity to its lists (Category.ActivityID), then to each list's
        // items (Activity.CategoryID), then to their messages; disabled lists and disabled items
        // add nothing. For example, one enabled list with two enabled items holding 3 and 1 unread
        // messages gives 4.
        count.setCount((int) count("SELECT COUNT(1) FROM MiniChatMessage M"
                + " JOIN Activity A ON A.ActivityID = M.ActivityID AND A.IsDisabled = 0"
                + " JOIN Category C ON C.CategoryID = A.CategoryID AND C.IsDisabled = 0"
                + " WHERE M.WasRead = 0 AND C.ActivityID = ?", activityId));
        return count;
    }

    public void updateInstantMessegingWasReadByActivityID(String updatedAt, String activityId) {
        ContentValues values = new ContentValues();
        values.put("WasRead", 1);
        values.put("UpdatedAt", updatedAt);
        // The WasRead = 0 clause limits the write, so messages that were already read keep their
        // earlier UpdatedAt.
        db().update(NAME, values, "ActivityID = ? AND WasRead = 0", new String[]{activityId});
    }

    /** A chat marker for one of the user's messages: its new status and when it came. */
    public void updateDisplayed(String messageId, int status, String displayedAt) {
        ContentValues values = new ContentValues();
        // Only Status and DisplayedAt change; DisplayedAtTimeIntervalSince1970 keeps its earlier
        // value.
        values.put("Status", status);
        values.put("DisplayedAt", displayedAt);
        db().update(NAME, values, "MessageID = ?", new String[]{messageId});
    }

    /**
     * The received messages of the activity that have no displayed marker sent yet, as events to
     * answer; they are marked as displayed (Status 2).
     */
    public ArrayList<TaskEvent> updateDisplayMarker(String activityId) {
        ArrayList<TaskEvent> events = new ArrayList<>();
        // Mine = 0 picks messages from others and Status = 0 those not yet marked, so a second
        // call right after the first finds none and returns an empty list.
        for (MiniChatMessage m : where("ActivityID = ? AND Mine = 0 AND Status = 0", activityId)) {
            events.add(new TaskEvent(activityId, m.getUserJid(), m.getMessageId(), activityId));
            // Each message is updated as the loop reaches it, over the list where already
            // returned. The DisplayedAt written is the message's own UpdatedAt.
            updateDisplayed(m.getMessageId(), 2, m.getUpdatedAt());
        }
        return events;
    }
}
