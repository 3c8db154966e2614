/*
 * Jumps the login pager to its first page, index 0, on click, reaching the activity through the
 * adapter.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

class ShowPageOneListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter pagerController;

    ShowPageOneListener(LoginActivity.LoginPagerAdapter loginPagerAdapter) {
        this.pagerController = loginPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.pagerController.activity.viewPager.setCurrentItem(0);
    }
}
