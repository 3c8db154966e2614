package com.belreto.en.QBitsToDo.gasstations.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows the "please wait" spinner of a screen and keeps it so the screen can close it later.
 * The screens call it under two names: show/getDialog and showProgressDialog/getProgressDialog.
 */
public class GasStationsUtils {

    private Dialog dialog;

    public void show(Context context, boolean cancelable) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setIndeterminate(true);
        progress.setCancelable(cancelable);
        progress.show();
        dialog = progress;
    }

    public void showProgressDialog(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Dialog getProgressDialog() {
        return dialog;
    }
}
