package com.belreto.en.QBitsToDo.ui.events;

import com.belreto.en.QBitsToDo.contactos.model.Contact;

/**
 * A contact was picked to share the activity's codes with.
 */
public class ContactSelectedEvent {

    private final Contact contact;

    public ContactSelectedEvent(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }
}
