/*
 * Hides a dialog when a clicked view fires; hiding rather than dismissing keeps the same Dialog
 * instance available to be shown again.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.view.View;

class AddEquipmentCloseListener implements View.OnClickListener {

    final Dialog dialog;
    final AddEquipmentVisitAdapter adapter;

    AddEquipmentCloseListener(AddEquipmentVisitAdapter parent, Dialog dialog){
        this.adapter = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
    }
}
