/*
 * Passes the click to the fragment's changePassword, ignoring which view was clicked.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class SettPasswordClickListener implements View.OnClickListener {

    SettPasswordClickListener(SettFragment fragment) {
        this.fragment = fragment;
    }

    final SettFragment fragment;

    public final void onClick(View view) {
        this.fragment.changePassword();
    }
}
