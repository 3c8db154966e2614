package com.belreto.en.QBitsToDo.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.belreto.en.QBitsToDo.qbits.events.CancelResultEvent;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms cancelling a reservation. The REST client has no cancel operation: the cancellation is
 * local, and the sheet's cancelReservation sends the cancellation mail and closes the task.
 */
class CancelReservationListener implements DialogInterface.OnClickListener {
    final BottomsheetdialogFragment fragment;

    CancelReservationListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.waitDialog = ProgressDialog.show(fragment.getContext(), "", fragment.getString(R.string.title_progres_espere), true, false);
        EventBus.getDefault().post(new CancelResultEvent(true));
    }
}
