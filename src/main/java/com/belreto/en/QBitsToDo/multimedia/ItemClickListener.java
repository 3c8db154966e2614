/*
 * Forwards a tap to the view holder's toggleSelection with the note bound when the listener was
 * created. ItemLongClickListener does the same on long press.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.view.View;

import com.belreto.en.QBitsToDo.model.ActivityNote;

/**
 * Tap on a gallery cell: selects or deselects its note.
 */
class ItemClickListener implements View.OnClickListener {

    final AdapterGaleriaQbits.GalleryViewHolder holder;
    final ActivityNote note;

    ItemClickListener(AdapterGaleriaQbits.GalleryViewHolder holder, ActivityNote note) {
        this.holder = holder;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        holder.toggleSelection(note);
    }
}
