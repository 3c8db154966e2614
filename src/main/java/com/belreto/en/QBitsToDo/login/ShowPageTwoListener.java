/*
 * Jumps the login pager to its second page, index 1, on click, reaching the activity through the
 * adapter.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

class ShowPageTwoListener implements View.OnClickListener {
    final LoginActivity.LoginPagerAdapter pagerController;

    ShowPageTwoListener(LoginActivity.LoginPagerAdapter loginPagerAdapter) {
        this.pagerController = loginPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.pagerController.activity.viewPager.setCurrentItem(1);
    }


}
