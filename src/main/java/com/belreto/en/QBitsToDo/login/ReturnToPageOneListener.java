/*
 * Moves the login pager back to its first page, index 0, when the bound view is tapped, as
 * ShowPageOneListener does.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

class ReturnToPageOneListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter pagerController;

    ReturnToPageOneListener(LoginActivity.LoginPagerAdapter loginPagerAdapter) {
        this.pagerController = loginPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.pagerController.activity.viewPager.setCurrentItem(0);
    }
}
