package com.belreto.en.QBitsToDo.chat;

import com.belreto.en.QBitsToDo.model.MiniChatMessage;

/**
 * Receives the chat messages that arrive while a chat is open.
 */
public interface MessageListener {
    void onNewMessage(MiniChatMessage message);
}
