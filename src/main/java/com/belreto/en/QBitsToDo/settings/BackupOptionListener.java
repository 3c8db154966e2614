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
        AppPreferences.setServerBackup(Integer.parseInt((String) newValue));
        fragment.backupOption2.setSummary(fragment.backupOption2.getEntries()[fragment.backupOption2.findIndexOfValue((String) newValue)]);
        return true;
    }
}
