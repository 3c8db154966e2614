/*
 * Handles the negative button of the contact confirmation alert by cancelling the dialog, so no
 * ConfirmEvent is posted.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ShowAlertClickListener parent;

    DialogCancelListener(ShowAlertClickListener mensaje) {
        this.parent = mensaje;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
