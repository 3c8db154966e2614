package com.belreto.en.QBitsToDo.chat;

import android.view.View;

/**
 * The toolbar back arrow goes through onBackPressed, so keyboard hiding and the flag check still
 * run.
 */
class BackButtonListener implements View.OnClickListener {
    private final ChatActivity chatActivity;

    BackButtonListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(final View v) {
        chatActivity.onBackPressed();
    }
}
