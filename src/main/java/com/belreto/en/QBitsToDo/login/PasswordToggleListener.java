/*
 * Shows or masks the password field on LoginActivity and swaps the toggle icon to match. The
 * visibility state is the static LoginActivity.pendingFlag, so it belongs to the class rather than
 * to one screen and outlives a recreated activity while the process runs; true means the text is
 * shown.
 */
package com.belreto.en.QBitsToDo.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belreto.qbitsapp.todo.monarchleaders.R;

class PasswordToggleListener implements View.OnClickListener {
    final LoginActivity activity;

    PasswordToggleListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (LoginActivity.pendingFlag) {
            this.activity.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            // Puts the cursor after the last character so editing continues at the end once the
            // masking changes.
            this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
            this.activity.passwordToggle.setImageDrawable(null);
            this.activity.passwordToggle.setImageResource(R.drawable.ic_hide);
            LoginActivity.pendingFlag = false;
        } else {
            this.activity.passwordInput.setTransformationMethod(null);
            this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
            this.activity.passwordToggle.setImageDrawable(null);
            this.activity.passwordToggle.setImageResource(R.drawable.ic_show);
            LoginActivity.pendingFlag = true;
        }
    }
}
