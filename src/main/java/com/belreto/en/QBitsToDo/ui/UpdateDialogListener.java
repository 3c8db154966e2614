/*
 * On a confirmed update, shows a wait dialog and starts ProgressDismissThread. A declined answer
 * does nothing.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.ProgressDialog;

import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class UpdateDialogListener implements DialogUtils.DialogResultListener {
    final BottomsheetdialogFragment fragment;

    UpdateDialogListener(BottomsheetdialogFragment fragmento) {
        this.fragment = fragmento;
    }

    @Override
    public void resultDialog(boolean correct, String data) {
        if (correct) {
            // waitDialog is assigned before the thread starts, because ProgressDismissHandler
            // dismisses whatever dialog that field holds.
            fragment.waitDialog = ProgressDialog.show(fragment.getContext(), "", fragment.getString(R.string.updated));
            new ProgressDismissThread(this).start();
        }
    }
}
