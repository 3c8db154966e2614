/*
 * Starts the clean-data activity from the settings fragment when its preference is clicked.
 */
package com.belreto.en.QBitsToDo.settings;

import android.content.Intent;
import android.preference.Preference;

/** Opens the clean-data screen. */
final class DepurationListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager fragment;

    DepurationListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.getActivity(), SettingsCleanDataActivity.class));
        // True reports the click as handled.
        return true;
    }
}
