/*
 * Turns one location fix into a stored place linked to the sheet's task, then refreshes the sheet.
 * onLocationUpdated stops further updates, closes the progress dialog and keeps the fix on the
 * fragment. It then writes a Place row and a PlaceRelation row pointing at it, shows a toast and
 * reloads the counters. The fragment's activityId and checkAction must be set before the fix
 * arrives, since both are read here.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.ProgressDialog;
import android.location.Location;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.model.PlaceRelation;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

/**
 * The fix for a check-in (checkAction 1) or check-out (2): stored as a place of the task, named
 * after the action, so that the map and its badge show it.
 */
class LocationFetchListener implements OnLocationUpdatedListener {
    final BottomsheetdialogFragment fragment;
    final ProgressDialog dialog;

    LocationFetchListener(BottomsheetdialogFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Updates are stopped before anything is saved, so that later fixes do not come back here
        // and store more places.
        SmartLocation.with(fragment.hostActivity).location().stop();
        dialog.dismiss();
        fragment.currentLocation = location;

        Place place = new Place();
        place.setPlaceID(AppUtils.generateId());
        place.setActivityId(fragment.activityId);
        // Only checkAction 1 gets the check-in name; any other value, not just 2, is named as a
        // check-out.
        place.setName(fragment.hostActivity.getString(fragment.checkAction == 1 ? R.string.checkin : R.string.checkout));
        place.setLatitude(location.getLatitude());
        place.setLongitude(location.getLongitude());
        place.setUpdatedAt(AppUtils.getCurrentDate());
        place.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimestamp());
        LocalDatabase.places().insert(place);
        // The relation reuses the place's ID and both update times, so the link and the place row
        // carry the same values.
        LocalDatabase.placeRelations().insert(new PlaceRelation(fragment.activityId, place.getPlaceID(), false, false, place.getUpdatedAt(), place.getUpdatedAtTimeIntervalSince1970()));

        Toast.makeText(fragment.hostActivity, R.string.location_saved, Toast.LENGTH_SHORT).show();
        fragment.refreshCounters();
    }
}
