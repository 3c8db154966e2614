package com.belreto.en.QBitsToDo.monarch;

import android.app.Activity;

/** Opens the app's page from the "about" panel, in the fragment or the activity form. */
final class ImgLinkAppClickListener extends ImgLinkClickListener {
    static final String URL = "https://company.example/app";

    ImgLinkAppClickListener(Activity activity) {
        super(activity, null, URL);
    }

    ImgLinkAppClickListener(SettFragment fragment) {
        super(null, fragment, URL);
    }
}
