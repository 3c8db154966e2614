/*
 * Flips the device's favorite flag, stores the device through the local database, and rebinds the
 * same holder so the star shows the stored value.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Device;

/**
 * Turns a device's favorite mark on or off, stores it and redraws the row's star.
 */
class FavoriteClickListener implements View.OnClickListener {
    final FavoriteAccesAdapter.FavoriteAccesViewHolder holder;
    final Device device;
    final Context context;
    final int position;

    FavoriteClickListener(FavoriteAccesAdapter.FavoriteAccesViewHolder holder, Device device, Context context, int position) {
        this.holder = holder;
        this.device = device;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before update so the new value is what gets stored. bind runs last
        // so the row draws that value.
        device.setFavorite(!device.isFavorite());
        LocalDatabase.devices().update(device);
        holder.bind(device, position, context);
    }
}
