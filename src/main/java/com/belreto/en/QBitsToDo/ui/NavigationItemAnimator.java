package com.belreto.en.QBitsToDo.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The drawer menu's row animations: children fade in and out as a parent expands. */
class NavigationItemAnimator extends DefaultItemAnimator {

    NavigationItemAnimator(NavigationViewFragment fragment) {
        setSupportsChangeAnimations(false);
    }
}
