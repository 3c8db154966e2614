/*
 * Carries a ReservationResponse in a public final field, set once by the constructor and never
 * checked for null.
 */
package com.belreto.en.QBitsToDo.qbits.events;

import com.belreto.en.QBitsToDo.qbits.model.ReservationResponse;

/**
 * Reply of a reservation request.
 */
public class ReservationResponseEvent {

    public final ReservationResponse response;

    public ReservationResponseEvent(ReservationResponse response) {
        this.response = response;
    }
}
