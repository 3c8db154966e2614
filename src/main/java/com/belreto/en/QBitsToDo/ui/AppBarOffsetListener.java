/*
 * Listens for app bar offset changes for an AfirmeActivity; offset events are received but do not
 * change any state.
 */
package com.belreto.en.QBitsToDo.ui;

import com.google.android.material.appbar.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
    boolean expanded;

    final AfirmeActivity activity;

    int lastOffset;

    AppBarOffsetListener(AfirmeActivity activity)
    {
        this.activity = activity;
        expanded = false;
        // An offset of -1 marks that no offset has been recorded yet.
        lastOffset = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
    }
}
