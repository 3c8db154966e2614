package com.belreto.en.QBitsToDo.settings;

import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.QBitsToDo.calendar.outlook.LoginOutlook;

/**
 * Turning Outlook on opens the Microsoft sign-in, which stores the flag; the switch follows the
 * stored flag when the screen resumes. Turning it off signs out, which clears the flag.
 */
final class OutlookListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;
    final SwitchPreference outlook;

    OutlookListener(SettingsActivityManager fragment, SwitchPreference outlook) {
        this.fragment = fragment;
        this.outlook = outlook;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginOutlook.class));
            return false;
        }
        LoginOutlook.signOut(fragment.getActivity(), false);
        return true;
    }
}
