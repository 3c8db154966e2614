/*
 * Receives the answer of the clean confirmation dialog and holds the spinner position it was
 * opened for.
 */
package com.belreto.en.QBitsToDo.settings;

import com.belreto.en.QBitsToDo.utils.DialogUtils;

/** On OK, cleans the chosen list in the background (SettingsCleanDataActivity.DoInBack). */
final class CleanConfirmListener implements DialogUtils.DialogResultListener {
    final SettingsCleanDataActivity activity;
    final int position;

    CleanConfirmListener(SettingsCleanDataActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void resultDialog(boolean accepted, String message) {
        if (accepted) {
            // DoInBack is an inner class of the activity, so it is created through that instance
            // and also receives it. A refused dialog does nothing.
            activity.new DoInBack(activity).execute();
        }
    }
}
