package com.belreto.en.QBitsToDo.ui;

import android.os.Handler;
import android.os.Message;

class ProgressDismissHandler extends Handler {
    final BottomsheetdialogFragment fragment;

    ProgressDismissHandler(BottomsheetdialogFragment fragmento) {
        this.fragment = fragmento;
    }

    @Override
    public void handleMessage(Message mensaje) {
        super.handleMessage(mensaje);
        // waitDialog must already be set. It is dismissed before the sheet closes on the abandoned task.
        fragment.waitDialog.dismiss();
        fragment.dismiss();
    }
}
