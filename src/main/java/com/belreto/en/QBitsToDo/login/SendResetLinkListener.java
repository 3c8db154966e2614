/*
 * Submits the email typed on a pager page: it checks the network first, then that the field is not
 * empty, and only then fills LoginActivity.credentials and calls submitVerificationCode with the
 * typed text. Each failed check stops the click with a message or a field error.
 */
package com.belreto.en.QBitsToDo.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.qbits.license.data.LicenseRequest;

class SendResetLinkListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter pagerController;
    final EditText emailInput;

    SendResetLinkListener(LoginActivity.LoginPagerAdapter loginPagerAdapter, EditText input) {
        this.pagerController = loginPagerAdapter;
        this.emailInput = input;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkAvailable(this.pagerController.activity.getApplicationContext())) {
            DialogUtils.showMessage(this.pagerController.activity.loginContext, this.pagerController.activity.resources.getString(R.string.no_internet));
            this.pagerController.activity.showProgress(false);
        } else if (TextUtils.isEmpty(this.emailInput.getText().toString())) {
            this.emailInput.setError(this.pagerController.activity.resources.getString(R.string.error_field_required));
            this.emailInput.requestFocus();
        } else {
            LoginActivity activity = this.pagerController.activity;
            // The request combines activity.email, the saved first and last names and fixed
            // literals with the typed text, and is stored before submitVerificationCode runs.
            activity.credentials = new LicenseRequest(activity.email, this.pagerController.activity.savedUser,
                    this.pagerController.activity.savedLastName, "10-10-1990", "Male",
                    "YOUR_APP_ID", "", this.emailInput.getText().toString(), 82, "111111111");
            this.pagerController.activity.submitVerificationCode(this.emailInput.getText().toString());
        }

    }


}
