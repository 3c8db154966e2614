/*
 * Jumps the login pager to its fifth page, index 4, on click, reaching the activity through the
 * adapter.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

class ShowPageFiveListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter pagerController;

    ShowPageFiveListener(LoginActivity.LoginPagerAdapter loginPagerAdapter) {
        this.pagerController = loginPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.pagerController.activity.viewPager.setCurrentItem(4);
    }
}
