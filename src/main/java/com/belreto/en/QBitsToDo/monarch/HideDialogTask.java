package com.belreto.en.QBitsToDo.monarch;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;

/* Hides the SettFragment's dialog and clears the token stored in the ApplicationSingleton. */
final class HideDialogTask implements Runnable {
    final RunOnUiRunnable owner;

    @Override
    public final void run() {
        // The dialog is hidden first, and then the stored token is replaced with an empty string.
        owner.owner.fragment.hideDialog();
        ApplicationSingleton.getInstance().setToken("");
    }

    HideDialogTask(RunOnUiRunnable owner) {
        this.owner = owner;
    }
}
