package com.belreto.en.QBitsToDo.contactos;

import com.belreto.en.QBitsToDo.network.ContactApiResponse;

import java.util.ArrayList;

/**
 * Contacts found by a search, without the signed-in user.
 */
public class ContactListEvent {

    public final ArrayList<ContactApiResponse> contacts;

    public ContactListEvent(ArrayList<ContactApiResponse> contacts) {
        this.contacts = contacts;
    }
}
