package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the duration list; it answers with result code 2 and the "title" and "time" extras.
 */
class DurationClickListener implements View.OnClickListener {
    final VisitasActivity activity;

    DurationClickListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, DurationActivity.class), 2);
    }
}
