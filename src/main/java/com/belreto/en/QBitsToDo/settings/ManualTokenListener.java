/*
 * Registers this device's push token when the manual token preference is clicked.
 */
package com.belreto.en.QBitsToDo.settings;

import android.preference.Preference;

import com.belreto.en.QBitsToDo.push.PushManager;
import com.google.firebase.iid.FirebaseInstanceId;

/** Asks Firebase for this device's push token and registers it with the backend. */
final class ManualTokenListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager fragment;

    ManualTokenListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The token arrives asynchronously, so the click returns at once and registration happens
        // in the success callback. No failure listener is attached, so a failed request registers
        // nothing and shows nothing.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(result -> PushManager.INSTANCE.registerToken(result.getToken()));
        return true;
    }
}
