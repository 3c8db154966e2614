/*
 * Copies the Bixolon print switch's new value into AppPreferences on each change, with the value
 * cast to Boolean, so it suits a two-state preference.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

final class BixolonPrintListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    BixolonPrintListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setModeBixolon((Boolean) newValue);
        // True accepts the change, so the switch keeps the stored state.
        return true;
    }
}
