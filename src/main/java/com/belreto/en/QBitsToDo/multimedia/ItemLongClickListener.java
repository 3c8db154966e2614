package com.belreto.en.QBitsToDo.multimedia;

import android.view.View;

import com.belreto.en.QBitsToDo.model.ActivityNote;

/**
 * Long press on a gallery cell: same as a tap, selects or deselects its note.
 */
class ItemLongClickListener implements View.OnLongClickListener {

    final AdapterGaleriaQbits.GalleryViewHolder holder;
    final ActivityNote note;

    ItemLongClickListener(AdapterGaleriaQbits.GalleryViewHolder holder, ActivityNote note) {
        this.holder = holder;
        this.note = note;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.toggleSelection(note);
        return true;
    }
}
