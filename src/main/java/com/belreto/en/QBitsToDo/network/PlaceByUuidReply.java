/*
 * Publishes the outcome of a place-by-UUID lookup on the default EventBus. A non-null body posts a
 * PlaceUuidEvent, and every failure path posts a PlaceErrorEvent. The failure text is the error
 * body's "message" field when it can be read and parsed. It is "Sin datos" for transport failures,
 * a missing error body or unreadable JSON. Only transport failures are logged and sent to
 * Crashlytics.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.qbits.events.PlaceErrorEvent;
import com.belreto.en.QBitsToDo.qbits.events.PlaceUuidEvent;
import com.belreto.en.QBitsToDo.qbits.model.PlaceByUUID;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlaceByUuidReply implements Callback<PlaceByUUID> {
    final ApiClient apiClient;

    PlaceByUuidReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<PlaceByUUID> call, Throwable t) {
        String msg = String.format("placeUIID: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // Subscribers get the fixed "Sin datos" text; the throwable's detail stays in the log and
        // Crashlytics only.
        EventBus.getDefault().post(new PlaceErrorEvent("Sin datos"));
    }

    @Override
    public void onResponse(Call<PlaceByUUID> call, Response<PlaceByUUID> response) {
        PlaceByUUID place = response.body();
        // Each branch returns after posting, so exactly one event goes out per response.
        if (place != null) {
            EventBus.getDefault().post(new PlaceUuidEvent(place));
            return;
        }
        // Checked before the try so the string() call below is never reached with a null error
        // body.
        if (response.errorBody() == null) {
            EventBus.getDefault().post(new PlaceErrorEvent("Sin datos"));
            return;
        }
        try {
            // For a null body, the error body's "message" field becomes the PlaceErrorEvent text.
            // If reading or parsing throws, a stack trace is printed and "Sin datos" is raised.
            EventBus.getDefault().post(new PlaceErrorEvent(new JSONObject(response.errorBody().string()).getString("message")));
        } catch (JSONException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new PlaceErrorEvent("Sin datos"));
        } catch (IOException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new PlaceErrorEvent("Sin datos"));
        }
    }
}
