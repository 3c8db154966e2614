/*
 * Each click checks three conditions in order. With no network it shows a toast. If a backup is
 * already marked running, by the activity's state or the stored preference, it shows a busy toast.
 * Otherwise it sets both flags and calls backUp().
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/** The activity form of SettBackupClickListener: one backup at a time, and only with a network. */
final class BackupClickListener implements View.OnClickListener {
    final ListMonarchDocumentsActivity activity;

    BackupClickListener(ListMonarchDocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.isNetworkConnected()) {
            activity.showCenteredToast(activity.getResources().getString(R.string.no_internet));
        } else if (activity.getState() || AppPreferences.isBackupState()) {
            activity.showCenteredToast(activity.getResources().getString(R.string.backup_process));
        } else {
            // Both flags are set before backUp starts, so a repeat click lands in the busy branch;
            // they must be cleared when the backup ends, or later clicks stay blocked.
            activity.setState(true);
            AppPreferences.setBackupState(true);
            activity.backUp();
        }
    }
}
