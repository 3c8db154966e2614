package com.belreto.en.QBitsToDo.multimedia;

import android.view.View;

/**
 * The viewer's save button: returns the photo and its description to the caller.
 */
class SaveClickListener implements View.OnClickListener {

    final PhotoViewerActivity activity;

    SaveClickListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
