/*
 * Keeps the exit and entry switches exclusive and stores the inverse of exit's state as the shared
 * flag.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

/** Exit on stores the entry/exit flag as false and turns entry off. */
final class ExitListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;
    final SwitchPreference other;

    ExitListener(SettingsActivityManager fragment, SwitchPreference other) {
        this.fragment = fragment;
        this.other = other;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean checked = (Boolean) newValue;
        // Exit on gives false and exit off gives true, matching what EntryListener stores for
        // entry off and on.
        AppPreferences.setEntryExit(!checked);
        // Setting the other switch from code skips EntryListener, so this listener alone writes
        // the flag.
        other.setChecked(!checked);
        return true;
    }
}
