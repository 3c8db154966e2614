package com.belreto.en.QBitsToDo.ui;

import android.view.View;

/**
 * Shortcut: closes the shortcuts dialog and acts as a tap on the sheet's videosLayout cell.
 */
class VideoShortcutListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    VideoShortcutListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shortcutsDialog.dismiss();
        fragment.onClick(fragment.videosLayout);
    }
}
