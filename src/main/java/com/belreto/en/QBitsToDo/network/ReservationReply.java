/*
 * Posts the result of a reservation request to the default EventBus. A non-null
 * ReservationResponse becomes a ReservationResponseEvent, while a transport failure or a null body
 * posts a ContactSearchFailedEvent. Only transport failures are logged and sent to Crashlytics; a
 * null body raises the failure event with nothing logged.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.qbits.events.ReservationResponseEvent;
import com.belreto.en.QBitsToDo.qbits.model.ReservationResponse;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.contactos.events.ContactSearchFailedEvent;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReservationReply implements Callback<ReservationResponse> {
    final ApiClient apiClient;

    ReservationReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<ReservationResponse> call, Throwable t) {
        String msg = String.format("getReservation: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // The event carries no detail, so subscribers learn only that the request failed, not why.
        EventBus.getDefault().post(new ContactSearchFailedEvent());
    }

    @Override
    public void onResponse(Call<ReservationResponse> call, Response<ReservationResponse> response) {
        ReservationResponse reservationResponse = response.body();
        // A null body, which includes every non-2xx reply, raises the same failure event as onFailure.
        if (reservationResponse != null) {
            EventBus.getDefault().post(new ReservationResponseEvent(reservationResponse));
        } else {
            EventBus.getDefault().post(new ContactSearchFailedEvent());
        }
    }
}
