package com.belreto.en.QBitsToDo.location.adapter;

import android.view.View;

/** A tap on a place row hands the place now shown at that row to the adapter's listener. */
class PlaceItemClickListener implements View.OnClickListener {
    final ShareLocationAdapter.PlaceViewHolder holder;
    final ShareLocationAdapter adapter;

    PlaceItemClickListener(ShareLocationAdapter.PlaceViewHolder holder, ShareLocationAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position != -1) {
            adapter.listener.onPlaceClick(adapter.placeListFiltered.get(position));
        }
    }
}
