/*
 * Moves the login pager to its second page, index 1, on click; it does the same as
 * ShowPageTwoListener.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

class ReturnToPageTwoListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter pagerController;

    ReturnToPageTwoListener(LoginActivity.LoginPagerAdapter loginPagerAdapter) {
        this.pagerController = loginPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.pagerController.activity.viewPager.setCurrentItem(1);
    }

}
