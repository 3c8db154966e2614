/*
 * Click listener that dismisses the given dialog on any click; dismiss does not fire the dialog's
 * cancel listener.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.app.Dialog;
import android.view.View;

final class DismissDialogButtonListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    DismissDialogButtonListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
