/*
 * Keeps the Spanish and English switches exclusive, stores the language flag and applies the
 * matching locale.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

/** Spanish on stores the language flag (true is Spanish), turns English off and applies the locale. */
final class SpanishListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;
    final SwitchPreference other;

    SpanishListener(SettingsActivityManager fragment, SwitchPreference other) {
        this.fragment = fragment;
        this.other = other;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean checked = (Boolean) newValue;
        AppPreferences.setLanguage(checked);
        // Setting the other switch from code does not call its change listener, so EnglishListener
        // does not run again.
        other.setChecked(!checked);
        // Turning Spanish off selects English, so unchecked gives "en".
        fragment.changeLanguage(checked ? "es" : "en");
        return true;
    }
}
