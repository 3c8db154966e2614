/*
 * Handles changes of the fragment's backup-over list preference.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

/** Stores the chosen value (1-based, as the list's values) and shows its label. */
final class BackupOverOptionListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    BackupOverOptionListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The value arrives as a String and is parsed to an int before storing.
        AppPreferences.setServerBackupOver(Integer.parseInt((String) newValue));
        // The label comes from the value's index in the entry values. For values {"1","2","3"},
        // choosing "3" gives index 2, so the summary is the third entry.
        fragment.backupOverOption.setSummary(fragment.backupOverOption.getEntries()[fragment.backupOverOption.findIndexOfValue((String) newValue)]);
        return true;
    }
}
