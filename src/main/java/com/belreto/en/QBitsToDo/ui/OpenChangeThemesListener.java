/*
 * Opens ChangeThemesActivity when clicked, passing the SettingsFragment as the Intent's Context,
 * so that class must extend Context.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.QBitsToDo.temas.ChangeThemesActivity;

class OpenChangeThemesListener implements View.OnClickListener {
    final SettingsFragment fragment;

    OpenChangeThemesListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment, ChangeThemesActivity.class));
    }
}
