/*
 * Passes the position fixed at construction to the callback on every tap. A reused row needs a new
 * listener to report its new position.
 */
package com.belreto.en.QBitsToDo.school.listeners;

import android.view.View;

/**
 * Reports the tapped row's position.
 */
public class PositionClickListener implements View.OnClickListener {
    final AttachmentCallback callback;
    final int position;

    public PositionClickListener(AttachmentCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onAttachment(position);
    }
}
