/*
 * Dialog button listener that closes the session through the fragment held by its
 * LogoutDialogOwner when the positive button is pressed.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutDialogOwner owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Presses on any other button do nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                owner.fragment.closeSesion();
                break;
        }
    }

    LogoutConfirmListener(LogoutDialogOwner owner) {
        this.owner = owner;
    }
}
