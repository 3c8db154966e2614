package com.belreto.en.QBitsToDo.ui;

import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

/**
 * The fix for a reservation's check-in, sent on to the REST check-in.
 */
class LocationEditListener implements OnLocationUpdatedListener {
    final BottomsheetdialogFragment fragment;

    LocationEditListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationUpdated(Location location) {
        SmartLocation.with(fragment.hostActivity).location().stop();
        fragment.submitCheckIn(location);
    }
}
