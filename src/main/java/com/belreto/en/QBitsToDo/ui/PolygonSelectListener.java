/*
 * Confirms the polygon picked in a dialog on IncidentActivity. It stores the polygon and its uuid,
 * shows the first place's address, loads the places anchored to the polygon without repeats, then
 * closes the dialog and calls init. The index is read from a one-element array at click time, so
 * changes made to it after construction are seen.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Place;

import java.util.ArrayList;
import java.util.List;

class PolygonSelectListener implements View.OnClickListener {
    final IncidentActivity activity;
    final int[] selectedIndex;
    final Dialog dialog;

    PolygonSelectListener(IncidentActivity activity, int[] selectedIndex, Dialog dialog) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A negative index means nothing is selected, so the click does nothing and the dialog
        // stays open.
        if (this.selectedIndex[0] > -1) {
            this.activity.selectedPolygon = this.activity.polygons.get(this.selectedIndex[0]);
            // The selected polygon needs at least one place in its list for this address lookup.
            this.activity.addressView.setText(this.activity.selectedPolygon.getPlaceList().get(0).getFormattedAddress());
            List<Place> placeRecords = LocalDatabase.places().getAllByAnchorPoint(this.activity.selectedPolygon.getPolygonUuid());
            List<Place> places = new ArrayList<>();
            this.activity.selectedPolygonUuid = this.activity.selectedPolygon.getPolygonUuid();
            for (Place record : placeRecords) {
                // Each anchor record is looked up again by place id, and contains uses
                // Place.equals to skip repeats.
                Place place = LocalDatabase.places().get(record.getPlaceID());
                if (!places.contains(place)) {
                    places.add(place);
                }
            }
            this.activity.showPlaces(places);
            this.dialog.dismiss();
            // init runs only after selectedPolygon and selectedPolygonUuid are set and the dialog
            // is closed.
            this.activity.init();
        }
    }
}
