/*
 * Handles the positive button of the contact confirmation alert from ShowAlertClickListener. It
 * closes the alert, then posts a ConfirmEvent carrying the position, the holder's item at that
 * position and the holder's label.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.QBitsToDo.events.ConfirmEvent;

import org.greenrobot.eventbus.EventBus;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final ShowAlertClickListener parent;

    ConfirmDialogClickListener(ShowAlertClickListener mensaje) {
        this.parent = mensaje;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EventBus.getDefault().post(new ConfirmEvent(parent.position, parent.holder.items[parent.position], parent.holder.label));
    }
}
