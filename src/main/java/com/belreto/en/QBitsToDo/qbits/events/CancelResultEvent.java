package com.belreto.en.QBitsToDo.qbits.events;

/**
 * Whether cancelling a reservation succeeded.
 */
public class CancelResultEvent {

    public final boolean success;

    public CancelResultEvent(boolean success) {
        this.success = success;
    }
}
