package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Outcome of the REST check-in, shown on the sheet.
 */
class CheckInCallback implements ApiClient.ResponseCallback {
    final BottomsheetdialogFragment fragment;

    CheckInCallback(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(Object result) {
        fragment.updateOnUiThread(fragment.hostActivity.getString(R.string.checkin_done));
    }

    @Override
    public void onFailed(String message) {
        fragment.updateOnUiThread(message);
    }
}
