package com.belreto.en.QBitsToDo.ui;

import android.view.View;

/**
 * Shortcut: closes the shortcuts dialog and acts as a tap on the sheet's multiformLayout cell.
 */
class FormsShortcutListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    FormsShortcutListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shortcutsDialog.dismiss();
        fragment.onClick(fragment.multiformLayout);
    }
}
