package com.belreto.en.QBitsToDo.monarch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenMapsClickListener implements View.OnClickListener {
    final SettFragment fragment;

    @Override
    public final void onClick(View v) {
        // The google.navigation scheme needs a navigation app. Without one, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(
                android.content.Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=Example Office, 100 Sample Avenue, Suite 1, Example City")
        );
        fragment.startActivity(intent);
    }

    OpenMapsClickListener(SettFragment fragment) {
        this.fragment = fragment;
    }
}
