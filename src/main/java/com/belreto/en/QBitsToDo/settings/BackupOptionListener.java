/*
 * Handles changes of the fragment's backup list preference.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

/** Stores the chosen value (1-based, as the list's values) and shows its label. */
final class BackupOptionListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    BackupOptionListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The list delivers its value as a String, so it is parsed to an int before storing.
        AppPreferences.setServerBackup(Integer.parseInt((String) newValue));
        // The label comes from the value's index in the entry values. With values {"1","2"} and
        // entries {A, B}, choosing "2" gives index 1, so the summary is B.
        fragment.backupPreference.setSummary(fragment.backupPreference.getEntries()[fragment.backupPreference.findIndexOfValue((String) newValue)]);
        return true;
    }
}
