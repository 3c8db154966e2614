/*
 * Passes the id fixed at construction to the callback on every tap, whichever view was clicked.
 */
package com.belreto.en.QBitsToDo.school.listeners;

import android.view.View;

/**
 * Reports the tapped attachment kind's id.
 */
public class AdjutoClickListener implements View.OnClickListener {
    final SelectionCallback callback;
    final String id;

    public AdjutoClickListener(SelectionCallback callback, String id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        callback.onSelected(id);
    }
}
