package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Marks or unmarks the tapped device as a favorite, saves it and redraws its star.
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
        device.setFavorite(!device.isFavorite());
        LocalDatabase.devices().update(device);
        holder.starIcon.setImageResource(device.isFavorite() ? R.drawable.ic_star_yellow : R.drawable.ic_star_outline_white);
    }
}
