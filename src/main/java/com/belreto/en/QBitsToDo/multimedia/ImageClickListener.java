package com.belreto.en.QBitsToDo.multimedia;

import android.view.View;

/**
 * Tap on a grid cell: notes with a thumbnail (images, vouchers, videos) go through getImage, the
 * rest through getAudio. Either way the file is downloaded when missing, then FileReadyEvent opens it.
 */
class ImageClickListener implements View.OnClickListener {

    final MultimediaGridAdapter.GridItemViewHolder holder;
    final MultimediaGridAdapter adapter;

    ImageClickListener(MultimediaGridAdapter.GridItemViewHolder holder, MultimediaGridAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (holder.note.getNoteTypeID()) {
            case "61D37011-53B1-4AAC-A96A-662BD73D70B4":
                adapter.getImage(holder.position, 1);
                break;
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                adapter.getImage(holder.position, 0);
                break;
            default:
                adapter.getAudio(holder.position);
                break;
        }
    }
}
