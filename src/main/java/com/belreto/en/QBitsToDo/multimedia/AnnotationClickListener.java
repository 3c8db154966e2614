/*
 * Closes the grid's long-press dialog, then starts PhotoViewerActivity on the adapter's current
 * path with editing turned on.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.content.Intent;
import android.view.View;

/**
 * "Annotation" in the long-press dialog: shows the pressed image in PhotoViewerActivity.
 */
class AnnotationClickListener implements View.OnClickListener {

    final MultimediaGridAdapter adapter;

    AnnotationClickListener(MultimediaGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        Intent intent = new Intent(adapter.context, PhotoViewerActivity.class);
        // adapter.path is read at click time, so it holds whatever the adapter last stored, not a
        // value captured when this listener was made.
        intent.putExtra("extra_photo_path", adapter.path);
        intent.putExtra("extra_put_edit", true);
        adapter.context.startActivity(intent);
    }
}
