package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the sheet's web page or video full screen, in the viewer the device offers.
 */
class FullscreenClickListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    FullscreenClickListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.mediaUrl)));
    }
}
