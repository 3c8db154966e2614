package com.belreto.en.QBitsToDo.monarch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the company's site from the "about" panel, in the fragment or the activity form. */
final class ImgLinkClickListener implements View.OnClickListener {
    static final String URL = "https://company.example/";
    final Activity activity;
    final SettFragment fragment;

    ImgLinkClickListener(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    ImgLinkClickListener(SettFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment != null) {
            fragment.goToUrl(URL);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        }
    }
}
