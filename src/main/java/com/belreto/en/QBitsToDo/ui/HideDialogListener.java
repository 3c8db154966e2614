/*
 * Hides the given dialog when the attached view is clicked. hide() keeps the dialog object so it
 * can be shown again.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

class HideDialogListener implements View.OnClickListener
{
    final AddEquipmentVisitAdapter adapter;

    final Dialog dialog;

    HideDialogListener(AddEquipmentVisitAdapter adapter, Dialog dialog)
    {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.hide();
    }
}
