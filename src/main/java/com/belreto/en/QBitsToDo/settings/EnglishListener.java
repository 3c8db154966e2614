/*
 * Keeps the English and Spanish switches exclusive, stores the language flag and applies the
 * matching locale.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

/** English on clears the language flag (false is English), turns Spanish off and applies the locale. */
final class EnglishListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;
    final SwitchPreference other;

    EnglishListener(SettingsActivityManager fragment, SwitchPreference other) {
        this.fragment = fragment;
        this.other = other;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean checked = (Boolean) newValue;
        AppPreferences.setLanguage(!checked);
        // Setting the other switch from code does not call its change listener, so SpanishListener
        // does not run again.
        other.setChecked(!checked);
        // Turning English off selects Spanish, so unchecked gives "es".
        fragment.changeLanguage(checked ? "en" : "es");
        return true;
    }
}
