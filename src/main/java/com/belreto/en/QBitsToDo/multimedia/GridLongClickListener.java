/*
 * On a long press, opens the adapter's dialog for the holder's note, placed at the status layout's
 * position, unless the note's activity is completed.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.view.View;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;

class GridLongClickListener implements View.OnLongClickListener {

    final MultimediaGridAdapter.GridItemViewHolder holder;
    final MultimediaGridAdapter adapter;

    GridLongClickListener(MultimediaGridAdapter.GridItemViewHolder gridItemViewHolder, MultimediaGridAdapter adapter) {
        this.holder = gridItemViewHolder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {

        if (!LocalDatabase.activities().get(holder.note.getActivityID()).isCompleted()) {
            // When the holder's note has no path, the note is read again from the database by id,
            // and that copy, with its path, goes to the dialog.
            if (holder.note.getContentPath() == null) {
                ActivityNote note = LocalDatabase.notes().get(holder.note.getNoteID());
                adapter.path = note.getContentPath();
                adapter.showDialog(adapter.getRelativeLeft(holder.statusLayout), adapter.getRelativeTop(holder.statusLayout), note);
            } else {
                adapter.path = holder.note.getContentPath();
                adapter.showDialog(adapter.getRelativeLeft(holder.statusLayout), adapter.getRelativeTop(holder.statusLayout), holder.note);
            }
        }
        // Returning true marks the long press as handled, even when no dialog was opened.
        return true;
    }
}
