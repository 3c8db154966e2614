/*
 * Finishes the sheet's background work on screen: it closes the wait dialog if one is up, then
 * shows the message as a short toast over the host activity.
 */
package com.belreto.en.QBitsToDo.ui;

import android.widget.Toast;

/**
 * Closes the sheet's wait dialog and shows the message.
 */
class UiUpdateRunnable implements Runnable {
    final BottomsheetdialogFragment fragment;
    final String message;

    UiUpdateRunnable(BottomsheetdialogFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // Guarded because the dialog may never have been made or may already be closed.
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
            fragment.waitDialog.dismiss();
        }
        Toast.makeText(fragment.hostActivity, message, Toast.LENGTH_SHORT).show();
    }
}
