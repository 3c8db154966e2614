/*
 * Validates the login form and starts the request. Checks run in this order: network, email,
 * password, then the terms checkbox. The first check that fails stops the flow.
 */
package com.belreto.en.QBitsToDo.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.qbits.license.data.LicenseRequest;

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter panel;
    final EditText emailField;
    final EditText passwordField;
    final CheckBox termsCheckBox;

    LoginSubmitListener(LoginActivity.LoginPagerAdapter panel, EditText emailField, EditText passwordField, CheckBox termsCheckBox) {
        this.panel = panel;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.termsCheckBox = termsCheckBox;
    }

    @Override
    public void onClick(View view) {

        if (!AppUtils.isNetworkAvailable(panel.activity.getApplicationContext())) {
            DialogUtils.showMessage(panel.activity.loginContext, panel.activity.resources.getString(R.string.no_internet));
            // Progress is hidden here because no request will be sent.
            panel.activity.showProgress(false);
            return;
        }

        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        // Only one field error shows at a time, and an empty email is reported before an empty
        // password.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(panel.activity.resources.getString(R.string.error_field_required));
            emailField.requestFocus();
            return;
        } else if (TextUtils.isEmpty(password)) {
            passwordField.setError(panel.activity.resources.getString(R.string.require_field));
            passwordField.requestFocus();
            return;
        }
        // When the terms box is unchecked, the method only shows a message and no request is made.
        if (!termsCheckBox.isChecked()) {
            panel.activity.showMsg(panel.activity.resources.getString(R.string.terms_n_conditions_toast));
        } else {
            // The activity fields are filled first because the LicenseRequest below reads them
            // back from the activity.
            panel.activity.savedUser = emailField.getText().toString();
            panel.activity.savedLastName = passwordField.getText().toString();
            panel.activity.credentials = new LicenseRequest(panel.activity.email, panel.activity.savedUser, panel.activity.savedLastName, "10-10-1990", "Male", "YOUR_LICENSE_APP_ID", "", "", 82, "111111111");
            // Passing true here is the difference from the cancel listener, which sends the same
            // credentials with false.
            panel.activity.requestPasswordReset(panel.activity.credentials, true);
        }
    }
}
