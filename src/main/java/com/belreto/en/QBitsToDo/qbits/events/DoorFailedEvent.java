package com.belreto.en.QBitsToDo.qbits.events;

/**
 * An open-door request failed; the message is shown to the user.
 */
public class DoorFailedEvent {

    public final String message;

    public DoorFailedEvent(String message) {
        this.message = message;
    }
}
