/*
 * Only date and people can be read; date stays the string as received and people reads 0 until
 * filled.
 */
package com.belreto.en.QBitsToDo.qbits.model;

/**
 * A reservation at a place.
 */
public class ReservationResponse {
    private String reservationId;
    private String placeId;
    private String date;
    private int people;

    public String getDate() {
        return date;
    }

    public int getPeople() {
        return people;
    }
}
