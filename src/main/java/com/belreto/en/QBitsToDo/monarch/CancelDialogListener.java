/*
 * Click listener that cancels the given dialog, which also fires the dialog's cancel listener if
 * one is set, unlike a plain dismiss.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final MonarchAttachmentsActivity activity;
    final Dialog dialog;

    CancelDialogListener(MonarchAttachmentsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
