/*
 * Opens a URL when the view is clicked. If it was built with a fragment, it goes through the
 * fragment's goToUrl. Otherwise it starts an ACTION_VIEW intent from the activity. Subclasses pass
 * their own URL through the three-argument constructor.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the company's site from the "about" panel, in the fragment or the activity form. */
class ImgLinkClickListener implements View.OnClickListener {
    static final String URL = "https://company.example/";
    final Activity activity;
    final SettFragment fragment;
    final String url;

    ImgLinkClickListener(Activity activity) {
        this(activity, null, URL);
    }

    ImgLinkClickListener(SettFragment fragment) {
        this(null, fragment, URL);
    }

    ImgLinkClickListener(Activity activity, SettFragment fragment, String url) {
        this.activity = activity;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // If both a fragment and an activity are set, the fragment wins. When the fragment is
        // null, the activity is used directly, so it must be non-null.
        if (fragment != null) {
            fragment.goToUrl(url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
