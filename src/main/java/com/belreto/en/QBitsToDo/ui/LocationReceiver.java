package com.belreto.en.QBitsToDo.ui;

import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

/**
 * Keeps the latest Location on the activity before the chained call runs.
 */
class LocationReceiver implements OnLocationUpdatedListener {

    final AddEquipmentVisitActivity activity;

    LocationReceiver(AddEquipmentVisitActivity parent){
        activity = parent;
    }

    @Override
    public void onLocationUpdated(Location location) {
        activity.location = location;

        SmartLocation.with(activity)
                .location()
                .stop();
    }
}
