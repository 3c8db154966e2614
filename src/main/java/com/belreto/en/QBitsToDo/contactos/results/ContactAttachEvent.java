package com.belreto.en.QBitsToDo.contactos.results;

/**
 * Result text of sending a contact attachment or mail ("OK" or the error).
 */
public class ContactAttachEvent {

    public final String message;

    public ContactAttachEvent(String message) {
        this.message = message;
    }
}
