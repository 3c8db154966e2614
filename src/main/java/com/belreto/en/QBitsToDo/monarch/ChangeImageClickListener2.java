/*
 * Click listener that forwards any click on its view to SettFragment.changeImage; the clicked view
 * itself is ignored.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class ChangeImageClickListener2 implements View.OnClickListener {
    final SettFragment fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.changeImage();
    }

    ChangeImageClickListener2(SettFragment fragment) {
        this.fragment = fragment;
    }
}
