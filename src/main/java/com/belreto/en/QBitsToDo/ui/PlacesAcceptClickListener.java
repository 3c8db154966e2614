package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Opens the permissions of the places ticked in the places chooser (the first one names the
 * anchor point and place); with none ticked the chooser stays open.
 */
class PlacesAcceptClickListener implements View.OnClickListener {

    final PickUpActivity activity;
    final Dialog dialog;

    PlacesAcceptClickListener(PickUpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPermissions.getPlaces().isEmpty()) {
            return;
        }
        dialog.dismiss();
        activity.selectedPlaces.addAll(activity.selectedPermissions.getPlaces());
        Intent intent = new Intent(activity, PermisosActivity.class);
        intent.putExtra("anchorID", activity.selectedPlaces.get(0).getAnchorPointID());
        intent.putExtra("placeID", activity.selectedPlaces.get(0).getPlaceID());
        intent.putExtra("devices", activity.devices);
        activity.startActivity(intent);
    }
}
