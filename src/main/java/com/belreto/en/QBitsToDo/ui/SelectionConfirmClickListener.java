/*
 * Handles the confirm button of the contact picker dialog: it closes the dialog, merges each
 * selected contact into the activity's contactsWithoutTodo list without duplicates, then updates
 * the badge and the contacts adapter. It works directly on the activity's fields, so filterSource
 * and the selection must still match the rows the dialog showed. Any exception is only printed.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.QBitsToDo.contactos.model.Contact;

class SelectionConfirmClickListener implements View.OnClickListener {
    final VisitasActivity activity;
    final Dialog dialog;

    SelectionConfirmClickListener(VisitasActivity visitasActivity, Dialog d) {
        activity = visitasActivity;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
            // Loops over the rows the dialog shows (filterSource), the positions the selector
            // counts in.
            for (int i = 0; i < activity.filterSource.size(); i++) {
                if (activity.contactSelection.isSelected(i, 0L)) {
                    // An empty list has nothing to repeat, so the contains check runs only once
                    // the list holds contacts. Example: the list holds A and the user selects A
                    // and B, so only B is added and the badge reads 2.
                    if (activity.contactsWithoutTodo != null && activity.contactsWithoutTodo.size() > 0) {
                        if (!activity.contactsWithoutTodo.contains(activity.filterSource.get(i))) {
                            lib.logging.core.Logger.debug("Values: " + ((Contact) activity.filterSource.get(i)).getName());
                            activity.contactsWithoutTodo.add(activity.filterSource.get(i));
                        }
                    } else {
                        lib.logging.core.Logger.debug("Values1: " + ((Contact) activity.filterSource.get(i)).getName());
                        activity.contactsWithoutTodo.add(activity.filterSource.get(i));
                    }
                }
            }
            if (activity.contactsWithoutTodo.size() > 0) {
                activity.contactBadge.setVisibility(View.VISIBLE);
                activity.contactBadge.setText("" + String.valueOf(activity.contactsWithoutTodo.size()));
                activity.contactsAdapter.notifyDataSetChanged();
            } else {
                // An empty result resets the badge text to 0 and hides the badge.
                activity.contactBadge.setText("0");
                activity.contactBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
