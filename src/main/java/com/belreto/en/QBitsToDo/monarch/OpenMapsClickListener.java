/*
 * Click listener on SettFragment that opens a fixed navigation destination in whichever installed
 * app handles the navigation URI scheme.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenMapsClickListener implements View.OnClickListener {
    final SettFragment fragment;

    @Override
    public final void onClick(View v) {
        // The google.navigation scheme needs a navigation app.
        Intent intent = new Intent(
                android.content.Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=Example Office, 100 Sample Avenue, Suite 1, Example City")
        );
        // startActivity throws ActivityNotFoundException when no app matches, so this catch keeps
        // the click from crashing the fragment, and the click then does nothing.
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can handle the navigation link.
        }
    }

    OpenMapsClickListener(SettFragment fragment) {
        this.fragment = fragment;
    }
}
