/*
 * On a tap, opens a dialog with a text box holding the row's current note.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.belreto.en.QBitsToDo.school.model.CheckGroupModel;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Asks for the row's note and keeps it on the row.
 */
class NotaClickListener implements View.OnClickListener {
    final AdapterAssistenceGroups.CheckViewHolder holder;
    final CheckGroupModel group;
    final int position;

    NotaClickListener(AdapterAssistenceGroups.CheckViewHolder holder, CheckGroupModel group, int position) {
        this.holder = holder;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null note leaves the box empty.
        EditText nota = new EditText(v.getContext());
        nota.setText(group.getNote());
        // Only the accept button writes the text back to the row, replacing the old note even with
        // an empty string; cancel closes without any change.
        new AlertDialog.Builder(v.getContext())
                .setView(nota)
                .setPositiveButton(R.string.aceptar, (dialog, which) -> group.setNote(nota.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
