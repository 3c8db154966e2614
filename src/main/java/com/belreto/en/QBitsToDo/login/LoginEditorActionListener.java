/*
 * Starts a login when the keyboard's Done action is pressed in a LoginActivity field.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        this.activity.attemptLogin();
        // Returning true consumes the action; any other action returns false and is left to the
        // TextView's default handling.
        return true;
    } else {
        return false;
    }
    }
}
