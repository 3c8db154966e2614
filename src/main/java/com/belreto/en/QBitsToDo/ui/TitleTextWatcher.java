/*
 * Keeps AlarmActivity's save button in step with the title text. Empty text disables the button,
 * and any other text is stored as the title and enables the button unless the activity's busy flag
 * is set.
 */
package com.belreto.en.QBitsToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class TitleTextWatcher implements TextWatcher {
    final AlarmActivity activity;

    TitleTextWatcher(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty title returns early, so activity.title keeps its previous value.
        if (s.toString().isEmpty()) {
            this.activity.saveButton.setEnabled(false);
            return;
        }
        this.activity.title = s.toString();
        // While busy is true the button is left as it was rather than being enabled.
        if (!this.activity.busy) {
            this.activity.saveButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
