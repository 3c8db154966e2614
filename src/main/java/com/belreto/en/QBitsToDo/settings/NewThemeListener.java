/*
 * Starts ChangeThemesActivity from the settings fragment's context when this preference is
 * clicked, and the settings screen stays below it.
 */
package com.belreto.en.QBitsToDo.settings;

import android.content.Intent;
import android.preference.Preference;

import com.belreto.en.QBitsToDo.temas.ChangeThemesActivity;

/** Opens the theme choice. */
final class NewThemeListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager fragment;

    NewThemeListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.getActivity(), ChangeThemesActivity.class));
        // True reports the click as handled.
        return true;
    }
}
