/*
 * Records a single-choice dialog pick by writing options[which] into selection[0], a one-slot
 * array the caller can read after the dialog. A later tap overwrites an earlier one.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

class SingleChoiceListener implements DialogInterface.OnClickListener {
    final TasksFragment fragment;
    final String[] selection;
    final String[] options;

    SingleChoiceListener(TasksFragment fragment, String[] seleccion, String[] opciones) {
        this.fragment = fragment;
        this.selection = seleccion;
        this.options = opciones;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = options[which];
    }
}
