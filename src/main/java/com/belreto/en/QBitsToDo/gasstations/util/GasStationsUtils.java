package com.belreto.en.QBitsToDo.gasstations.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/** A "please wait" progress dialog that its owner shows and later dismisses. */
public class GasStationsUtils {
    private Dialog dialog;

    /** Shows a spinner dialog; cancelable says whether back or a touch outside closes it. */
    public void show(Context context, boolean cancelable) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(context.getString(R.string.profile_wait));
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(cancelable);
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
