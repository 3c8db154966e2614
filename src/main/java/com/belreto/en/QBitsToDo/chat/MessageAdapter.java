/*
 * Adapter for a chat ListView over a list of MiniChatMessage that it holds by reference. Each row
 * puts the sender's name in text1 and the text in text2 of the platform's two-line layout.
 */
package com.belreto.en.QBitsToDo.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belreto.en.QBitsToDo.model.MiniChatMessage;

import java.util.ArrayList;

/**
 * The rows of the chat: sender name over the text.
 */
class MessageAdapter extends BaseAdapter {
    private final ChatActivity chatActivity;
    private ArrayList<MiniChatMessage> messages;

    MessageAdapter(ChatActivity chatActivity, ArrayList<MiniChatMessage> messages) {
        this.chatActivity = chatActivity;
        this.messages = messages;
    }

    /**
     * Does not notify the list, so the new row shows only after a later notifyDataSetChanged.
     */
    void addMessage(MiniChatMessage message) {
        messages.add(message);
    }

    /**
     * Swaps the reference rather than copying the list, so later changes to the caller's list show
     * up here.
     */
    void setMessages(ArrayList<MiniChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MiniChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a message is inserted above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(chatActivity).inflate(android.R.layout.simple_list_item_2, parent, false);
        MiniChatMessage message = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(message.getUserName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(message.getText());
        return row;
    }
}
