/*
 * Copies the remote cancel switch's new value into AppPreferences on each change, with the value
 * cast to Boolean, so it suits a two-state preference.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

final class CancelRemoteListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    CancelRemoteListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setCancelRemote((Boolean) newValue);
        // True accepts the change, so the switch shows what was stored.
        return true;
    }
}
