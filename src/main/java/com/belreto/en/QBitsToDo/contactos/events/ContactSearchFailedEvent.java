package com.belreto.en.QBitsToDo.contactos.events;

/**
 * A contact search (or another request reusing this event) failed in transport.
 */
public class ContactSearchFailedEvent {
}
