package com.belreto.en.QBitsToDo.monarch;

import android.content.DialogInterface;

/**
 * Closes whichever dialog the pressed button belongs to; it holds no state, so a single shared
 * instance suffices.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    DialogDismissListener() {
    }
}
