/*
 * Acts on taps on chat rows only while the activity's action mode is open; outside it a tap does
 * nothing. The cast requires the list's adapter to yield MiniChatMessage items, as MessageAdapter
 * does.
 */
package com.belreto.en.QBitsToDo.chat;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.QBitsToDo.model.MiniChatMessage;

/**
 * In selection mode a tap selects or unselects the message.
 */
class MessageClickListener implements AdapterView.OnItemClickListener {
    private final ChatActivity chatActivity;

    MessageClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (chatActivity.actionMode != null) {
            chatActivity.toggleSelection((MiniChatMessage) parent.getItemAtPosition(position), view);
        }
    }
}
