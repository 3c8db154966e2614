/*
 * Turns a click on the clean button into a confirmation request for the spinner's current choice.
 */
package com.belreto.en.QBitsToDo.settings;

import android.view.View;
import android.widget.Spinner;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/** Asks before cleaning the list chosen in the spinner. */
final class CleanClickListener implements View.OnClickListener {
    final SettingsCleanDataActivity activity;

    CleanClickListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Spinner spinner = activity.findViewById(R.id.spinner);
        // The position is read at click time. With nothing selected it is
        // AdapterView.INVALID_POSITION, which is -1.
        activity.showConfirmDialog(spinner.getSelectedItemPosition());
    }
}
