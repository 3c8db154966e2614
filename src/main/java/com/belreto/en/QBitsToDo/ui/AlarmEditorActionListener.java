/*
 * Handles the keyboard's Go action on AlarmActivity's title input. It stores the text in
 * activity.title, shows the hint string as an error when the text is empty, and otherwise hides
 * the keyboard and clears focus.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class AlarmEditorActionListener implements TextView.OnEditorActionListener {
    final AlarmActivity activity;

    AlarmEditorActionListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every other action is left to the default handling by returning false.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // The title is written even when it is empty, so the activity holds "" after an empty
            // submit.
            this.activity.title = this.activity.titleInput.getText().toString();
            if (this.activity.title.isEmpty()) {
                this.activity.titleInput.setError(this.activity.appContext.getString(R.string.hint_title));
            } else {
                AppUtils.hideKeyboard(this.activity.context, this.activity.titleInput);
                this.activity.titleInput.clearFocus();
            }
            // Returning true consumes the Go action whether or not the title was empty.
            return true;
        }
        return false;
    }
}
