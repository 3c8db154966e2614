package com.belreto.en.QBitsToDo.gasstations.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The waiting dialog that a screen shows while a request runs: one spinner, no buttons.
 */
public class GasStationsUtils {

    private Dialog progressDialog;

    public void showProgressDialog(Activity activity, boolean cancelable) {
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public Dialog getProgressDialog() {
        return progressDialog;
    }
}
