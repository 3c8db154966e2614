package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;

/**
 * Keeps the visit's place in the local places table, so its anchored places and links are found.
 */
class PlaceSyncThread extends Thread {
    final VisitasActivity activity;
    final String placeId;

    PlaceSyncThread(VisitasActivity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
    }

    @Override
    public void run() {
        if (LocalDatabase.places().get(placeId) == null) {
            LocalDatabase.places().insert(activity.place);
        }
    }
}
