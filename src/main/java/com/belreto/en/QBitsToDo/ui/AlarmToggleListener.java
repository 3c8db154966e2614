package com.belreto.en.QBitsToDo.ui;

import android.widget.CompoundButton;

/**
 * Shows the alarm details only while the toggle is checked and hides them otherwise.
 */
class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AlarmActivity activity;

    AlarmToggleListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 0 is View.VISIBLE; the hidden branch uses 8, View.GONE, which also frees the layout
            // space.
            this.activity.detailsLayout.setVisibility(0);
        } else {
            this.activity.detailsLayout.setVisibility(8);
        }
    }
}
