/*
 * Builds a yes/no alert from the fragment's activity and shows it. A single LogoutConfirmListener,
 * given this owner, handles both buttons.
 */
package com.belreto.en.QBitsToDo.monarch;

import androidx.appcompat.app.AlertDialog;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/** The log-out confirmation of the profile tab. */
final class LogoutDialogOwner {
    final SettFragment fragment;

    LogoutDialogOwner(SettFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so show
     * works only while the fragment is attached.
     */
    void show() {
        LogoutConfirmListener listener = new LogoutConfirmListener(this);
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(fragment.getString(R.string.atention))
                .setMessage(fragment.getString(R.string.profile_logout_question))
                .setPositiveButton(android.R.string.yes, listener)
                .setNegativeButton(android.R.string.no, listener)
                .show();
    }
}
