package com.belreto.en.QBitsToDo.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key on the title closes the keyboard.
 */
class TitleEditorActionListener implements TextView.OnEditorActionListener {
    final VisitasActivity activity;

    TitleEditorActionListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
