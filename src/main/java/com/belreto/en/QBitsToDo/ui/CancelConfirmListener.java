/*
 * Receives the answer to the cancelnips confirmation and finishes the owning activity with its
 * result only when the user accepts. Declining leaves it open.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;

class CancelConfirmListener implements DialogUtils.DialogResultListener {
    final CancelClickListener listener;

    CancelConfirmListener(CancelClickListener fc1) {
        listener = fc1;
    }

    @Override
    public void resultDialog(boolean Aceptar, String responseString) {
        if (Aceptar) {
            listener.owner.activity.finishWithResult();
        }
    }
}
