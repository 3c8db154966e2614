/*
 * Closes the owning activity through finish() on every click, whichever view was clicked.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
    final ListMonarchDocumentsActivity activity;

    FinishActivityClickListener(ListMonarchDocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
