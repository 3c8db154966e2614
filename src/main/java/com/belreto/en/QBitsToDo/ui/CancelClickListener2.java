package com.belreto.en.QBitsToDo.ui;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

    final PickUpActivity activity;

    CancelClickListener2(PickUpActivity parent){
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        // cancel() also runs the dialog's cancel listener, if one is set.
        activity.optionsDialog.cancel();
    }
}
