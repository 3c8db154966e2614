/*
 * Copies the Gmail switch's new value into AppPreferences on each change, with the value cast to
 * Boolean, so it suits a two-state preference.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

final class GmailListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    GmailListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setGmail((Boolean) newValue);
        // True accepts the change, so the switch shows it.
        return true;
    }
}
