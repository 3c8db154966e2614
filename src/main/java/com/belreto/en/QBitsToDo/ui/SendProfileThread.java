/*
 * Sends a pick-up request for a key from a background thread.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;

class SendProfileThread extends Thread
{
    final PickUpActivity activity;

    final String key;

    SendProfileThread(PickUpActivity activity, String key)
    {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void run()
    {
        // The network call runs off the main thread. The current profile's user id is sent as a
        // string together with the unchanged key.
        ApiClient.getInstance().sendPickUp(key, ProfileManager.getInstance().getProfile().getUser().getId().toString());
    }
}
