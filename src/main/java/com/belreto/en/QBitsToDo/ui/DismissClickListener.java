package com.belreto.en.QBitsToDo.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PickUpActivity activity;

    DismissClickListener(PickUpActivity parent){
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        // dismiss() closes the dialog without firing its cancel listener, unlike
        // CancelClickListener2.
        this.activity.optionsDialog.dismiss();
    }
}
