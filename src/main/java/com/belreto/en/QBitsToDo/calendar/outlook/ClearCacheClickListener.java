package com.belreto.en.QBitsToDo.calendar.outlook;

import android.view.View;

/**
 * The sign-out button of the Outlook screen: removes the signed-in account and its token.
 */
final class ClearCacheClickListener implements View.OnClickListener {
    final LoginOutlook outer;

    ClearCacheClickListener(LoginOutlook outlook) {
        outer = outlook;
    }

    @Override
    public void onClick(View v) {
        LoginOutlook.signOut(outer, true);
    }
}
