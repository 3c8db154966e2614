/*
 * Opens turn-by-turn navigation to a fixed destination by sending a navigation link as a view
 * intent.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MapNavigationClickListener implements View.OnClickListener {

    MapNavigationClickListener(ListMonarchDocumentsActivity activity) {
        this.activity = activity;
    }

    final ListMonarchDocumentsActivity activity;

    public final void onClick(View view) {
        // The navigation scheme with a q parameter asks a maps app to route to that address.
        String uri = "google.navigation:q=Example Office, 100 Sample Avenue, Suite 1, 00000 Sample City";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can handle the navigation link.
        }
    }
}
