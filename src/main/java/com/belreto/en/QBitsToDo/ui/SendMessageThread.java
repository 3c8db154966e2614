/*
 * Sends one chat message through ApiClient on a separate thread once start is called, keeping the
 * network call off the caller's thread.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.qbits.model.ChatMessage;

class SendMessageThread extends Thread {
    final MessageOwner owner;
    final ChatMessage message;

    SendMessageThread(MessageOwner owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ApiClient.getInstance().send(message);
    }
}
