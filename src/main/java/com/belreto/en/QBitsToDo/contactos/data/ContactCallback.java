package com.belreto.en.QBitsToDo.contactos.data;

import com.belreto.en.QBitsToDo.contactos.Contact;

/** The answer of a contact lookup: the stored contact, or that there is none. */
public interface ContactCallback {
    void onContactLoaded(Contact contact);

    void onDataNotAvailable();
}
