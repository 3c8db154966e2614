package com.belreto.en.QBitsToDo.login;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Submits the login on the keyboard's Done action. Returning false leaves other actions to default
 * handling.
 */
class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == 6) {
        this.activity.attemptLogin();
        return true;
    } else {
        return false;
    }
    }
}
