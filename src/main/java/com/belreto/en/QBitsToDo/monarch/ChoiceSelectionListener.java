package com.belreto.en.QBitsToDo.monarch;

import android.content.DialogInterface;

/**
 * Writes the picked dialog option into the caller's one-element array, which the caller reads
 * after the dialog closes.
 */
final class ChoiceSelectionListener implements DialogInterface.OnClickListener {

    ChoiceSelectionListener(String[] target, String[] options) {
        this.target = target;
        this.options = options;
    }

    final String[] target;
    final String[] options;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The index refers to options, so options must list the items in the dialog's order.
        this.target[0] = this.options[which];
    }
}
