/*
 * Handles the response of a place lookup by UUID for the bottom sheet. Both outcomes first close
 * waitDialog when it exists and is showing. A failure also toasts the message. Success stores the
 * place's ordering settings in AppPreferences and opens ReservationActivity for an ORDN order at
 * that place.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.qbits.model.PlaceByUUID;
import com.belreto.en.QBitsToDo.reservation.ReservationActivity;

import java.util.ArrayList;

class ReservationCallback implements ApiClient.ResponseCallback {
    final BottomsheetdialogFragment fragment;

    ReservationCallback(BottomsheetdialogFragment fragmento) {
        this.fragment = fragmento;
    }

    @Override
    public void onFailed(String text) {
        Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
        if (fragment.waitDialog != null) {
            if (fragment.waitDialog.isShowing()){
                fragment.waitDialog.dismiss();
            }
        }
    }

    @Override
    public void onFinished(Object data) {
        if (fragment.waitDialog != null) {
            if (fragment.waitDialog.isShowing()) {
                fragment.waitDialog.dismiss();
            }
        }

        // data must be a PlaceByUUID; any other type fails the cast.
        PlaceByUUID place = (PlaceByUUID) data;
        AppPreferences.setPlaceFlowers(0);
        final ArrayList<String> typePlaces = new ArrayList<>();
        typePlaces.add("ORDN");


        // The intent carries the place's coordinates, its ID, a type list holding only ORDN, and
        // origin 0.
        Intent inlentreserva = new Intent(fragment.getContext(), ReservationActivity.class);
        inlentreserva.putExtra("coordenadas", place.getGeolocation());
        inlentreserva.putExtra("placeId", place.getPlaceId());
        inlentreserva.putStringArrayListExtra("placetype", typePlaces);
        inlentreserva.putExtra("origenAcces", 0);
        inlentreserva.putExtra("type", "ORDN");

        // Every preference is written before startActivity is called. The table ID goes through
        // setShowWhen, and the order ID is reset to "0".
        AppPreferences.setShowWhen(place.getTable().getTableId());
        AppPreferences.setPayAtTheEnd(place.isPayAtTheEnd());
        AppPreferences.setOrderId("0");
        AppPreferences.setDelivery(place.getDeliveries());
        AppPreferences.setTypePedido(1);
        AppPreferences.setGroupable(place.isGroupable());
        AppPreferences.setOrdersGroup(place.getOrdersGroup());
        AppPreferences.setOrderActivityId(place.getActivityId());
        fragment.startActivity(inlentreserva);
    }
}
