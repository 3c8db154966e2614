/*
 * Dialog button handler for the login screen: any button, whatever its which value, clears the
 * static LoginActivity.loginInProgress flag.
 */
package com.belreto.en.QBitsToDo.login;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    DialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogI, int which) {
        LoginActivity.loginInProgress = false;
    }
}
