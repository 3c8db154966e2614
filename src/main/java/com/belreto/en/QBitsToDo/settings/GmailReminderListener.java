/*
 * Copies the Gmail reminder switch's new value into AppPreferences on each change, with the value
 * cast to Boolean, so it suits a two-state preference.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

final class GmailReminderListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    GmailReminderListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setGmailReminder((Boolean) newValue);
        // True accepts the change, so the switch shows it.
        return true;
    }
}
