package com.belreto.en.QBitsToDo.ui;

import android.view.View;

/**
 * A long press on the attachments cell opens the shortcuts dialog.
 */
class AttachLongClickListener implements View.OnLongClickListener {
    final BottomsheetdialogFragment fragment;

    AttachLongClickListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.showShortcuts();
        return true;
    }
}
