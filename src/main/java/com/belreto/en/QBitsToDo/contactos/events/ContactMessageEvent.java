package com.belreto.en.QBitsToDo.contactos.events;

/**
 * Message about a request that gave no data.
 */
public class ContactMessageEvent {

    public final String message;

    public ContactMessageEvent(String message) {
        this.message = message;
    }
}
