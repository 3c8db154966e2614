/*
 * Shows a single-choice dialog of the two payment types when the preference is clicked, and stores
 * the pick as the pay-at-end flag.
 */
package com.belreto.en.QBitsToDo.settings;

import android.app.AlertDialog;
import android.preference.Preference;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/** Picks the payment type: pay at the end, or pay each order. */
final class TypePayListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager fragment;

    TypePayListener(SettingsActivityManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String[] types = {fragment.getString(R.string.settings_pay_at_end), fragment.getString(R.string.settings_pay_each_order)};
        new AlertDialog.Builder(fragment.getActivity())
                .setSingleChoiceItems(types, AppPreferences.isPayAtTheEnd() ? 0 : 1, (dialog, which) -> {
                    // A tap stores the choice at once and closes the dialog. Closing without a tap
                    // keeps the old choice.
                    AppPreferences.setPayAtTheEnd(which == 0);
                    dialog.dismiss();
                })
                .show();
        // True reports the click as handled.
        return true;
    }
}
