/*
 * Opens ChangePageActivity when clicked. The Intent uses the fragment itself as its Context, so
 * SettingsFragment must be a Context subclass for this to compile.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.view.View;

class OpenChangePageListener implements View.OnClickListener {
    final SettingsFragment fragment;

    OpenChangePageListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment, ChangePageActivity.class));
    }
}
