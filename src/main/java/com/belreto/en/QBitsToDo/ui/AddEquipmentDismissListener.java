package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

class AddEquipmentDismissListener implements View.OnClickListener {

    final AddEquipmentVisitAdapter adapter;
    final Dialog dialog;

    AddEquipmentDismissListener(AddEquipmentVisitAdapter parent, Dialog dialog){
        this.adapter = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Like the close listener, this hides the dialog rather than dismissing it, so the same
        // dialog can be shown again.
        dialog.hide();
    }
}
