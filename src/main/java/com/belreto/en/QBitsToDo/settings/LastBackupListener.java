/*
 * Runs a server backup from the settings preference, then rewrites the preference's summary with
 * the backup date read back from AppPreferences.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/** Backs up now when the network is up, and shows the new backup date. */
final class LastBackupListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager fragment;

    LastBackupListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (!fragment.isNetworkConnected()) {
            fragment.showToast(fragment.getString(R.string.no_internet));
            // Without a network connection nothing runs. True still reports the click handled.
            return true;
        }
        fragment.backupDatabase();
        // The date is read right after backupDatabase returns, so it shows a new date only if that
        // call has stored one by then.
        preference.setSummary(fragment.getString(R.string.LabelLastBackup) + ": " + AppPreferences.getBackupServer());
        return true;
    }
}
