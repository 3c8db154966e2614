/*
 * Opens the terms document at a fixed address through LoginActivity.openUrl, reached via the pager
 * adapter's activity field.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

class OpenTermsListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter pagerController;

    OpenTermsListener(LoginActivity.LoginPagerAdapter loginPagerAdapter) {
        this.pagerController = loginPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.pagerController.activity.openUrl("https://terms.example/legal/terms.pdf");
    }
}
