/*
 * Handles the result of a contact lookup for one roster entry. When no stored contact is found, it
 * builds one from the entry. If that contact has a first or full name, it is inserted locally and
 * registered, along with its JID, in the RosterManager. A contact that was found is ignored.
 */
package com.belreto.en.QBitsToDo.xmpp;

import com.belreto.en.QBitsToDo.contactos.Contact;
import com.belreto.en.QBitsToDo.contactos.data.ContactCallback;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;

import lib.logging.core.Logger;

import org.jivesoftware.smack.roster.RosterEntry;

class RosterContactSaver implements ContactCallback {
    final RosterManager rosterManager;
    final RosterEntry entry;

    RosterContactSaver(RosterManager rosterManager,RosterEntry entry) {
        this.rosterManager = rosterManager;
        this.entry = entry;
    }

    @Override
    public void onContactLoaded(Contact contact) {

    }

    @Override
    public void onDataNotAvailable() {
        Contact c;
        try {
            // If the entry cannot be converted, the error is logged and the entry is skipped.
            c = Contact.buildFromRosterEntry(entry);
            if(!c.getFirstName().equals("") || !c.getFullName().equals("")){
                LocalDatabase.getContacts().insert(c);
                rosterManager.addContact(c);
                rosterManager.addContactJid(entry.getJid().toString());
            }
        } catch (IllegalArgumentException e) {
            Logger.error(e.getMessage());
        }
    }
}
