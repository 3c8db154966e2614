package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

/** The "sesion" row asks first; LogoutConfirmListener logs out on the positive answer. */
final class CloseSessionClickListener implements View.OnClickListener {
    final SettFragment fragment;

    CloseSessionClickListener(SettFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new LogoutDialogOwner(fragment).show();
    }
}
