package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

/**
 * Confirms saving the current location as the task's check-in or check-out.
 */
class LocationSaveListener implements DialogInterface.OnClickListener {
    final BottomsheetdialogFragment fragment;

    LocationSaveListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestLocation();
    }
}
