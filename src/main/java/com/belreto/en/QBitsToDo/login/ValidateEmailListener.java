/*
 * Checks the email typed on a login pager page and advances to the third page, index 2, when it
 * passes. Checks run in order: network, empty field, then LoginActivity.isEmailValid; the first
 * failure shows a message or a field error with focus and stops.
 */
package com.belreto.en.QBitsToDo.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class ValidateEmailListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter pagerController;
    final EditText emailInput;

    ValidateEmailListener(LoginActivity.LoginPagerAdapter loginPagerAdapter, EditText input) {
        this.pagerController = loginPagerAdapter;
        this.emailInput = input;
    }

    @Override
    public void onClick(View view) {

        // Without network, activity.email keeps its earlier value.
        if (!AppUtils.isNetworkAvailable(this.pagerController.activity.getApplicationContext())) {
            DialogUtils.showMessage(this.pagerController.activity.loginContext, this.pagerController.activity.resources.getString(R.string.no_internet));
            this.pagerController.activity.showProgress(false);

        } else {

            // The text is stored in activity.email before validation, so an empty or invalid entry
            // still replaces the previous value; SendResetLinkListener later reads this field into
            // the credentials.
            this.pagerController.activity.email = this.emailInput.getText().toString();
            if (TextUtils.isEmpty(this.pagerController.activity.email)) {
                this.emailInput.setError(this.pagerController.activity.resources.getString(R.string.error_field_required));
                this.emailInput.requestFocus();
            } else {

                if (!this.pagerController.activity.isEmailValid(this.pagerController.activity.email)) {
                    this.emailInput.setError(this.pagerController.activity.getString(R.string.invalid_email));
                    this.emailInput.requestFocus();
                } else {
                    this.pagerController.activity.viewPager.setCurrentItem(2);
                }
            }
        }
    }
}
