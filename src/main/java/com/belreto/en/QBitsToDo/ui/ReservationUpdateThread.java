package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.qbits.model.ReservationResponse;

/**
 * Reloads the sheet's counters once a reservation answer came, on the UI thread.
 */
class ReservationUpdateThread extends Thread {
    final BottomsheetdialogFragment fragment;
    final ReservationResponse response;

    ReservationUpdateThread(BottomsheetdialogFragment fragment, ReservationResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        fragment.mainHandler.post(fragment::refreshCounters);
    }
}
