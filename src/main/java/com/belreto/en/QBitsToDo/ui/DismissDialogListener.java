/*
 * Hides the given dialog on click. hide() keeps the dialog object, so it can be shown again later.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final AddEquipmentVisitAdapter adapter;

    final Dialog dialog;

    DismissDialogListener(AddEquipmentVisitAdapter adapter, Dialog dialog)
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
