package com.belreto.en.QBitsToDo.monarch;

import android.os.Handler;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Handles the result of setting the login status to false when the user logs out
 * from the SettFragment, and updates the UI accordingly.
 */
public final class LogoutCallback implements ApiClient.LogoutStatusCallback {

    final SettFragment fragment;

    LogoutCallback(SettFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed() {
        lib.logging.core.Logger.warn("Change login status to false failed.");
        // On failure, backUp runs before the message is shown and the dialog is hidden.
        fragment.backUp();
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.nosesion), Toast.LENGTH_SHORT).show();
        fragment.hideDialog();
    }

    @Override
    public void onFinished() {
        lib.logging.core.Logger.debug("Change login status to false finished.", new Object[0]);
        // Success waits 1700 ms before running RunOnUiRunnable. new Handler() posts to the looper
        // of the calling thread, so that thread needs one.
        new Handler().postDelayed(new RunOnUiRunnable(this), 1700);
    }
}
