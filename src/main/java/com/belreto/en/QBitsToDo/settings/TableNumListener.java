/*
 * Handles edits of the table number text preference on the settings fragment.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.EditTextPreference;
import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

/** Stores the table number and shows it. */
final class TableNumListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;
    final EditTextPreference tableNum;

    TableNumListener(SettingsActivityManager fragment, EditTextPreference tableNum) {
        this.fragment = fragment;
        this.tableNum = tableNum;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The text is stored as typed, including an empty string. No parsing or range check takes
        // place.
        AppPreferences.setTableName((String) newValue);
        // The summary is set here so the typed text shows under the preference.
        tableNum.setSummary((String) newValue);
        return true;
    }
}
