/*
 * Handles the accept button of the list dialog that NipsResultCallback builds. It closes that
 * dialog, then either asks for confirmation or finishes the activity right away.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class CancelClickListener implements View.OnClickListener {
    final NipsResultCallback owner;
    final Dialog dialog;

    CancelClickListener(NipsResultCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // An empty selectedContacts list skips the cancelnips confirmation and finishes at once.
        // Otherwise finishing waits for the user's answer.
        if (owner.activity.selectedContacts.size() > 0) {
            String cadena = owner.activity.getResources().getString(R.string.cancelnips);
            DialogUtils.showConfirmDialog(owner.activity, cadena, new CancelConfirmListener(this), true);
        } else {
            owner.activity.finishWithResult();
        }
    }
}
