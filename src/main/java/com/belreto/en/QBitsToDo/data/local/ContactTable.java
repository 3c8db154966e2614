/*
 * Maps roster contacts to a three-column table keyed by Jid, building each Contact through its
 * constructor when reading.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.contactos.Contact;

import net.sqlcipher.Cursor;

/** The roster's contacts, by JID. */
public class ContactTable extends RowTable<Contact> {

    public static final String NAME = "Contact";

    ContactTable() {
        super(NAME, "Jid", 1);
    }

    @Override
    String schema() {
        return "Jid TEXT PRIMARY KEY NOT NULL, "
                + "FirstName TEXT, "
                + "LastName TEXT";
    }

    @Override
    ContentValues values(Contact model) {
        ContentValues values = new ContentValues();
        values.put("Jid", model.getJid());
        values.put("FirstName", model.getFirstName());
        values.put("LastName", model.getLastName());
        return values;
    }

    @Override
    public Contact cursorToModel(Cursor cursor) {
        // The constructor takes jid, first name and last name in that order; swapping two text
        // calls would silently swap the names.
        return new Contact(text(cursor, "Jid"), text(cursor, "FirstName"), text(cursor, "LastName"));
    }
}
