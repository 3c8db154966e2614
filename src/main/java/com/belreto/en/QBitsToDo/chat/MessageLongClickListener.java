/*
 * Opens the activity's action mode on the first long press only, then toggles the pressed message.
 */
package com.belreto.en.QBitsToDo.chat;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.QBitsToDo.model.MiniChatMessage;

/**
 * A long press starts the selection mode with the pressed message selected.
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ChatActivity chatActivity;

    MessageLongClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (chatActivity.actionMode == null) {
            chatActivity.actionMode = chatActivity.startActionMode(chatActivity.actionModeCallback);
        }
        chatActivity.toggleSelection((MiniChatMessage) parent.getItemAtPosition(position), view);
        // Returning true consumes the long press, so no click follows. Otherwise
        // MessageClickListener, now seeing an open action mode, would toggle the same message
        // straight back.
        return true;
    }
}
