package com.belreto.en.QBitsToDo.ui;

import android.location.Location;

import e.a.a.d_2;
import e.a.a.g_2;

/**
 * Keeps the latest Location on the activity before the chained call runs.
 */
class LocationReceiver implements d_2 {

    final AddEquipmentVisitActivity activity;

    LocationReceiver(AddEquipmentVisitActivity parent){
        activity = parent;
    }

    @Override
    public void a(Location location) {
        activity.location = location;

        g_2.a(activity)
                .b()
                .c();
    }
}
