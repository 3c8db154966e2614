/*
 * Registers itself on the connection's Roster when it is built; ConnectionManager.open builds it
 * before connect() and login(), so it is listening when the roster arrives. On load, each entry's
 * JID is looked up in the local contacts, and the outcome decides which RosterContactSaver
 * callback runs.
 */
package com.belreto.en.QBitsToDo.xmpp;

import com.belreto.en.QBitsToDo.contactos.Contact;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterLoadedListener;

/**
 * The user's roster: when the server sends it, each entry without a local contact is stored as
 * one (RosterContactSaver).
 */
public class RosterManager implements RosterLoadedListener {

    private final List<Contact> contacts = new ArrayList<>();
    private final List<String> contactJids = new ArrayList<>();

    /** Listens for the roster the connection loads at login. */
    RosterManager(XMPPConnection connection) {
        // The listener stays on this connection's roster for the connection's life, so each new
        // connection gets its own RosterManager.
        Roster.getInstanceFor(connection).addRosterLoadedListener(this);
    }

    @Override
    public void onRosterLoaded(Roster roster) {
        for (RosterEntry entry : roster.getEntries()) {
            RosterContactSaver saver = new RosterContactSaver(this, entry);
            // The key is the entry's JID as a string; null means no local contact is stored under
            // it.
            Contact contact = LocalDatabase.getContacts().get(entry.getJid().toString());
            if (contact == null) {
                saver.onDataNotAvailable();
            } else {
                saver.onContactLoaded(contact);
            }
        }
    }

    /**
     * A failed load is ignored: no contact is saved and nothing is posted.
     */
    @Override
    public void onRosterLoadingFailed(Exception exception) {
    }

    void addContact(Contact contact) {
        contacts.add(contact);
    }

    void addContactJid(String jid) {
        contactJids.add(jid);
    }
}
