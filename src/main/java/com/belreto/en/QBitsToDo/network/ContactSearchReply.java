/*
 * Before posting, the result list is filtered against the signed-in profile held by
 * ProfileManager, so that profile must be loaded by the time a reply arrives. Every failure is
 * logged to the Logger, and transport failures also go to Crashlytics.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.contactos.ContactListEvent;
import com.belreto.en.QBitsToDo.contactos.events.ContactSearchFailedEvent;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for search. It publishes a ContactListEvent, or a ContactSearchFailedEvent when the
 * request fails in transport or returns no list.
 */
class ContactSearchReply implements Callback<ArrayList<ContactApiResponse>> {
    final ApiClient apiClient;

    ContactSearchReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<ArrayList<ContactApiResponse>> call, Throwable t) {
        String msg = String.format("search: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        EventBus.getDefault().post(new ContactSearchFailedEvent());
    }

    @Override
    public void onResponse(Call<ArrayList<ContactApiResponse>> call, Response<ArrayList<ContactApiResponse>> response) {
        ArrayList<ContactApiResponse> array = response.body();
        // A non-2xx reply and a 2xx reply with a null body are handled the same way. Only the
        // status code is logged, and nothing is sent to Crashlytics.
        if (!response.isSuccessful() || array == null) {
            Logger.error(String.format("search: onResponse: status %1$d", new Object[]{response.code()}));
            EventBus.getDefault().post(new ContactSearchFailedEvent());
            return;
        }
        // Drop the signed-in user from the search results
        for (int i = 0; i < array.size(); i++) {
            // Both jids are trimmed before comparing, so surrounding whitespace does not stop a
            // match. The profile's jid is turned into a string with toString first.
            if (array.get(i).getJid().trim().equals(ProfileManager.getInstance().getProfile().getUser().getJid().toString().trim())) {
                array.remove(i);
            }
        }
        // The posted list may be empty, for example when the only result was the signed-in user.
        EventBus.getDefault().post(new ContactListEvent(array));
    }
}
