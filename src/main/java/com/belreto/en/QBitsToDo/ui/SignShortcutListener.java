package com.belreto.en.QBitsToDo.ui;

import android.view.View;

/**
 * Shortcut: closes the shortcuts dialog and acts as a tap on the sheet's signLayout cell.
 */
class SignShortcutListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    SignShortcutListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shortcutsDialog.dismiss();
        fragment.onClick(fragment.signLayout);
    }
}
