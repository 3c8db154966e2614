/*
 * Handles the sign-off preference click on the settings fragment.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/** Forgets the kept session: its flag and the stored user and password. */
final class SignOffListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager fragment;

    SignOffListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppPreferences.clearSession();
        // The toast follows clearSession, and the click is reported handled. The settings screen
        // stays open, and nothing else changes here.
        fragment.showToast(fragment.getString(R.string.nosesion));
        return true;
    }
}
