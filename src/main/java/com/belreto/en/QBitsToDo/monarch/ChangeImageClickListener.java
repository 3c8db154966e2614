/*
 * Forwards every click to the owning activity's changeImage(), whichever view was clicked.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class ChangeImageClickListener implements View.OnClickListener {
    final ListMonarchDocumentsActivity activity;

    ChangeImageClickListener(ListMonarchDocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.changeImage();
    }
}
