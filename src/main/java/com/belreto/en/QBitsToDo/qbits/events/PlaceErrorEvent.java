package com.belreto.en.QBitsToDo.qbits.events;

/**
 * A place could not be read by its uuid.
 */
public class PlaceErrorEvent {

    public final String message;

    public PlaceErrorEvent(String message) {
        this.message = message;
    }
}
