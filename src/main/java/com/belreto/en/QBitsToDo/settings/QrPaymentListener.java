/*
 * Copies the QR payment switch's new value into AppPreferences through setPaymentQr on each
 * change, with the value cast to Boolean for a two-state preference.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;

final class QrPaymentListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    QrPaymentListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setPaymentQr((Boolean) newValue);
        // True accepts the change, so the switch shows it.
        return true;
    }
}
