/*
 * Closes the bottom sheet through the fragment's companion instance rather than a held reference,
 * so any button can share it.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class BottomMonarchRefreshListener implements View.OnClickListener {

    public static final BottomMonarchRefreshListener INSTANCE = new BottomMonarchRefreshListener();

    BottomMonarchRefreshListener() {
    }


    public final void onClick(View view) {
        BottomMonarchFragment.Companion.getInstance().dismissSheet();
    }
}
