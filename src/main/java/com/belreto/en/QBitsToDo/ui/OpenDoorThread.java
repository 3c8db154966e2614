package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;

/**
 * Asks the backend to open one device for the signed-in user, off the main thread.
 */
class OpenDoorThread extends Thread {

    final PickUpActivity activity;
    final String deviceId;

    OpenDoorThread(PickUpActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        ApiClient.getInstance().openDevice(activity, deviceId, ProfileManager.getInstance().getProfile().getUser().getId());
    }
}
