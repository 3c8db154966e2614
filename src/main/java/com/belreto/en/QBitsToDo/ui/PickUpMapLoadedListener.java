package com.belreto.en.QBitsToDo.ui;

import com.google.android.gms.maps.GoogleMap;

/**
 * Once the pick-up map has loaded, its position fixes go to the zone detection.
 */
class PickUpMapLoadedListener implements GoogleMap.OnMapLoadedCallback {

    final PickUpActivity activity;

    PickUpMapLoadedListener(PickUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.map.setOnMyLocationChangeListener(new PickUpLocationListener(activity));
    }
}
