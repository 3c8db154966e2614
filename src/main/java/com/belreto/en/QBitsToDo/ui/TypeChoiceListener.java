/*
 * Confirms the role picked in the check dialog. When choices[0] holds "Revisor" it calls
 * typeOption with true, and any other value calls it with false; the dialog is dismissed after
 * either call.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.QBitsToDo.model.ActivityBilling;

class TypeChoiceListener implements DialogInterface.OnClickListener {
    final TasksFragment fragment;
    final String[] choices;
    final String activityId;
    final String parentActivityId;
    final ActivityBilling activity;

    TypeChoiceListener(TasksFragment fragment, String[] typeselected, String idActividad, String idActivitypadre, ActivityBilling actividadDetalle) {
        this.fragment = fragment;
        this.choices = typeselected;
        this.activityId = idActividad;
        this.parentActivityId = idActivitypadre;
        this.activity = actividadDetalle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // choices[0] must already hold a pick before this button is pressed, since equals is
        // called on it.
        if (choices[0].equals("Revisor")) {
            fragment.typeOption(activityId, parentActivityId, activity, true);
            dialog.dismiss();
        }else {
            fragment.typeOption(activityId, parentActivityId, activity, false);
            dialog.dismiss();
        }
    }
}
