/*
 * Starts a backup on click, but only when online and not already running. The fragment's state
 * flag and the backup state stored in AppPreferences both guard against a second run.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.monarchleaders.R;

final class SettBackupClickListener implements View.OnClickListener {

    SettBackupClickListener(SettFragment fragment) {
        this.fragment = fragment;
    }

    final SettFragment fragment;

    public final void onClick(View view) {
        try {
            // Offline taps only show the no-internet message and change neither flag.
            if (this.fragment.isNetworkConnected()) {
                if (!this.fragment.getState()) {
                    // The flag is set before backUp runs, so taps that arrive during the backup
                    // fall to the message branch.
                    this.fragment.setState(true);
                    if (!AppPreferences.isBackupState()) {
                        AppPreferences.setBackupState(true);
                        this.fragment.backUp();
                    } else {
                        this.fragment.showCenteredToast(this.fragment.getResources().getString(R.string.backup_process));
                    }
                } else {
                    this.fragment.showCenteredToast(this.fragment.getResources().getString(R.string.backup_process));
                }
            } else {
                this.fragment.showCenteredToast(this.fragment.getResources().getString(R.string.no_internet));
            }
        } catch (Exception e) {
            this.fragment.showCenteredToast(this.fragment.getResources().getString(R.string.backup_process));
        }
    }
}
