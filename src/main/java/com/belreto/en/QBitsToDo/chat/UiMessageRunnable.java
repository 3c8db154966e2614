package com.belreto.en.QBitsToDo.chat;

import com.belreto.en.QBitsToDo.model.MiniChatMessage;

/**
 * Shows an arrived message in the open chat when it belongs to that chat's activity.
 */
class UiMessageRunnable implements Runnable {
    private final ChatActivity chatActivity;
    private final MiniChatMessage message;

    UiMessageRunnable(ChatActivity chatActivity, MiniChatMessage message) {
        this.chatActivity = chatActivity;
        this.message = message;
    }

    @Override
    public void run() {
        if (chatActivity.isFromThisActivity(message)) {
            chatActivity.addMessageToList(message);
        }
    }
}
