/*
 * Copies the checked state of a compound button into the activity's debugChecked field on every
 * change, so the activity reads the latest state without asking the view.
 */
package com.belreto.en.QBitsToDo.settings;

import android.widget.CompoundButton;

final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsCleanDataActivity activity;

    DebugToggleListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.debugChecked = isChecked;
    }
}
