/*
 * Handles changes of the panic alert switch on the settings fragment. The switch's new Boolean
 * decides between recording a start and asking for the overlay, or clearing the record and
 * stopping the service.
 */
package com.belreto.en.QBitsToDo.settings;

import android.content.Intent;
import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.services.FloatingWidgetPanicService;

/** Panic alert on: the floating panic widget starts (after the overlay permission); off: it stops. */
final class AlertListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager fragment;

    AlertListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            // The started mark is stored before the permission request, so it is set whatever the
            // request's outcome.
            AppPreferences.markServicePanicStarted();
            fragment.requestOverlayPermission();
        } else {
            AppPreferences.clearServicePanicStarted();
            // Stopping uses an explicit Intent for the service class.
            fragment.getActivity().stopService(new Intent(fragment.getActivity(), FloatingWidgetPanicService.class));
        }
        // True in both branches, so the switch always takes the new value.
        return true;
    }
}
