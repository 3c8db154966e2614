/*
 * Sets a bitmap as the image of the fragment's avatar view once posted and run; the view is looked
 * up at run time, so it must exist by then.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.graphics.Bitmap;
import android.view.View;

import com.belreto.qbitsapp.todo.monarchleaders.R;

import de.hdodenhof.circleimageview.CircleImageView;

final class AvatarBitmapUpdater implements Runnable {

    AvatarBitmapUpdater(SettFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    final SettFragment fragment;
    final Bitmap bitmap;

    public final void run() {
        View view = this.fragment.getView();
        ((CircleImageView) view.findViewById(R.id.avatar)).setImageBitmap(this.bitmap);
    }
}
