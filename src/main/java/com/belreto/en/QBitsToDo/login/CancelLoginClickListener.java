/*
 * Click handler that calls the activity's requestPasswordReset with the current credentials and
 * the flag set to false.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

class CancelLoginClickListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter panel;

    CancelLoginClickListener(LoginActivity.LoginPagerAdapter panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.activity.requestPasswordReset(panel.activity.credentials, false);
    }
}
