/*
 * Action-mode callback for chat selection with no menu actions. Creation always succeeds and
 * nothing is prepared or handled. Ending the mode undoes what MessageLongClickListener and
 * toggleSelection set up.
 */
package com.belreto.en.QBitsToDo.chat;

import android.graphics.Color;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The selection mode of the chat; leaving it clears the selection.
 */
class SelectionActionModeCallback implements ActionMode.Callback {
    private final ChatActivity chatActivity;

    SelectionActionModeCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        for (ChatActivity.SelectedMessage selected : chatActivity.selectedMessages) {
            selected.getView().setBackgroundColor(Color.TRANSPARENT);
        }
        chatActivity.selectedMessages.clear();
        // With actionMode back to null, the next long press opens a fresh mode and plain taps stop
        // selecting.
        chatActivity.actionMode = null;
    }
}
