/*
 * Checks the three text fields of an add-item dialog shown over VisitasActivity. When all three
 * are filled, it adds an AffiliationEntry to the activity's personalizedList, updates the count
 * badge, refreshes the adapter and closes the dialog. Every piece of list state it touches belongs
 * to the activity passed in, and the listener keeps the field views so it can flag the first empty
 * one.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belreto.en.QBitsToDo.qbits.model.AffiliationEntry;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class AddItemClickListener implements View.OnClickListener {
    final VisitasActivity activity;
    final EditText titleField;
    final EditText valueField;
    final EditText noteField;
    final Dialog dialog;

    AddItemClickListener(VisitasActivity activity, EditText titleET, EditText valueET, EditText subTitleET, Dialog dialog) {
        this.activity = activity;
        this.titleField = titleET;
        this.valueField = valueET;
        this.noteField = subTitleET;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception in the handler is only printed, so a failure leaves the dialog open and
        // may leave the list unchanged.
        try {
            String shortTitle = this.titleField.getText().toString();
            String title = this.valueField.getText().toString();
            String description = this.noteField.getText().toString();
            // Fields are checked in the order title, value, note. Only the first empty one gets
            // focus and the required-field error, and nothing is added on that click.
            if (shortTitle.isEmpty()) {
                this.titleField.requestFocus();
                this.titleField.setError(this.activity.getResources().getString(R.string.require_field));
            } else if (title.isEmpty()) {
                this.valueField.requestFocus();
                this.valueField.setError(this.activity.getResources().getString(R.string.require_field));
            } else if (description.isEmpty()) {
                this.noteField.requestFocus();
                this.noteField.setError(this.activity.getResources().getString(R.string.require_field));
            } else {
                if (!description.isEmpty()) {
                    // The entry takes whatever photoFile the activity holds at the moment of the
                    // click.
                    this.activity.personalizedList.add(new AffiliationEntry(shortTitle, title, description, this.activity.photoFile));
                }
                // The badge shows the list size as text, so three entries give "3".
                if (this.activity.personalizedList.size() > 0) {
                    this.activity.personalizadoBadge.setVisibility(View.VISIBLE);
                    this.activity.personalizadoBadge.setText("" + this.activity.personalizedList.size());
                } else {
                    this.activity.personalizadoBadge.setVisibility(View.GONE);
                    this.activity.personalizadoBadge.setText("0");
                }
                // Setting flag (busy) keeps the save button disabled in TitleTextWatcher.
                this.activity.flag = true;
                // The adapter is refreshed after the add, so the list view shows the new entry
                // before the dialog closes.
                this.activity.personalizedAdapter.notifyDataSetChanged();
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
