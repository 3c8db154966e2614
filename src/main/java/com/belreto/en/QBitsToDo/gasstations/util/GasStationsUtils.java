package com.belreto.en.QBitsToDo.gasstations.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Shows and holds a plain progress dialog for the screens that wait on a request.
 */
public class GasStationsUtils {
    private Dialog dialog;

    public Dialog getDialog() {
        return dialog;
    }

    public void show(Context context, boolean cancelable) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
