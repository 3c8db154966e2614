package com.belreto.en.QBitsToDo.ui;

import android.app.ProgressDialog;
import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

/**
 * The fix asked for again once location services were turned on: saved as LocationFetchListener
 * does.
 */
class LocationRetryListener implements OnLocationUpdatedListener {
    final BottomsheetdialogFragment fragment;
    final ProgressDialog dialog;

    LocationRetryListener(BottomsheetdialogFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onLocationUpdated(Location location) {
        new LocationFetchListener(fragment, dialog).onLocationUpdated(location);
    }
}
