/*
 * Copies the order grouping switch's new value into AppPreferences through setGroupOrder on each
 * change, with the value cast to Boolean for a two-state preference.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

final class OrdersListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    OrdersListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setGroupOrder((Boolean) newValue);
        // True accepts the change, so the switch shows it.
        return true;
    }
}
