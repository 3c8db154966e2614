package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/** The profile has no panic alert: the switch goes back off and the user is told. */
final class AlertClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager fragment;

    AlertClickListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((SwitchPreference) preference).setChecked(false);
        fragment.showToast(fragment.getString(R.string.settings_no_panic_alert));
        return true;
    }
}
