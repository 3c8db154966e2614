/*
 * Cancels the given dialog on click. Cancel, unlike dismiss, also runs any OnCancelListener set on
 * the dialog.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final VisitasActivity activity;
    final Dialog dialog;

    CancelDialogListener(VisitasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
