/*
 * Asks the user to confirm a contact before acting on it. Each tap builds a new alert from the
 * adapter's context. The OK button leads to ConfirmDialogClickListener, which posts the event for
 * this row's position, and the cancel button only closes the alert.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belreto.qbitsapp.todo.monarchleaders.R;

class ShowAlertClickListener implements View.OnClickListener {

    final StringArrayAdapter holder;
    final int position;

    ShowAlertClickListener(StringArrayAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(holder.context);
        builder.setTitle(holder.context.getResources().getString(R.string.atention));
        builder.setMessage(holder.context.getResources().getString(R.string.askcontact));
        builder.setPositiveButton(holder.context.getResources().getString(R.string.ok), new ConfirmDialogClickListener(this));
        builder.setNegativeButton(holder.context.getResources().getString(R.string.cancel), new DialogCancelListener(this));

        builder.show();
    }
}
