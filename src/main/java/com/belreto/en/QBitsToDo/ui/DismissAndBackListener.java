/*
 * On click, closes the dialog and then runs IncidentActivity's back handling.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

class DismissAndBackListener implements View.OnClickListener {
    final IncidentActivity activity;
    final Dialog dialog;

    DismissAndBackListener(IncidentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is already gone when back navigation runs.
        this.dialog.dismiss();
        this.activity.onBackPressed();
    }
}
