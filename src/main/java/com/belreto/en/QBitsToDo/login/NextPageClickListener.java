/*
 * On click, moves the login view pager to index 2, which is its third page because indexes start
 * at zero.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter panel;

    NextPageClickListener(LoginActivity.LoginPagerAdapter panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.activity.viewPager.setCurrentItem(2);
    }
}
