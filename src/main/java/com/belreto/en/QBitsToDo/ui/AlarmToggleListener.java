/*
 * Shows AlarmActivity's details layout while the switch is checked and hides it when unchecked.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.CompoundButton;

class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AlarmActivity activity;

    AlarmToggleListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Visibility follows isChecked directly, so the listener keeps no state of its own.
        if (isChecked) {
            // The hidden branch uses View.GONE, which also frees the layout space.
            this.activity.detailsLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.detailsLayout.setVisibility(View.GONE);
        }
    }
}
