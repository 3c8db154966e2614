/*
 * Disables every place of the PolygonControlVisits it was built with and writes each one back
 * through LocalDatabase.places().update. Only after that loop does it post a LocationRemovedEvent
 * on the default EventBus, so a subscriber that reloads finds those places already disabled.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.LocationRemovedEvent;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.utils.PolygonControlVisits;

import org.greenrobot.eventbus.EventBus;

/**
 * Drops the tapped zone from the user's locations: its places are disabled, and the access map is
 * told to reload.
 */
class RemovePermissionClickListener implements View.OnClickListener {

    final RemovePermissionAdapter.RemovePermissionViewHolder holder;
    final Context context;
    final PolygonControlVisits visits;

    RemovePermissionClickListener(RemovePermissionAdapter.RemovePermissionViewHolder holder, Context context, PolygonControlVisits visits) {
        this.holder = holder;
        this.context = context;
        this.visits = visits;
    }

    @Override
    public void onClick(View v) {
        // An empty place list skips the loop, but the event is still posted.
        for (Place place : visits.getPlaceList()) {
            place.setDisabled(true);
            LocalDatabase.places().update(place);
        }
        EventBus.getDefault().post(new LocationRemovedEvent());
    }
}
