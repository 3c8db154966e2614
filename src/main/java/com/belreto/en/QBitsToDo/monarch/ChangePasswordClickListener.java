/*
 * Forwards every click to the owning activity's changePassword(), whichever view was clicked.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ListMonarchDocumentsActivity activity;

    ChangePasswordClickListener(ListMonarchDocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.changePassword();
    }
}
