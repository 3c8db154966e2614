package com.belreto.en.QBitsToDo.contactos;

import org.jivesoftware.smack.roster.RosterEntry;

/**
 * A person of the user's roster (stored by RosterContactSaver), kept under the JID; the task list
 * filters by its name (TasksFragment.filterContacts).
 */
public class Contact {

    private String jid;
    private String firstName;
    private String lastName;

    public Contact(String jid, String firstName, String lastName) {
        this.jid = jid;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /** The roster entry's name split into first name and the rest; entries of no user are refused. */
    public static Contact buildFromRosterEntry(RosterEntry entry) {
        if (entry.getJid().getLocalpartOrNull() == null) {
            throw new IllegalArgumentException("Roster entry of no user: " + entry.getJid());
        }
        String name = entry.getName() == null ? "" : entry.getName().trim();
        int space = name.indexOf(' ');
        return new Contact(entry.getJid().toString(), space < 0 ? name : name.substring(0, space),
                space < 0 ? "" : name.substring(space + 1).trim());
    }

    public String getJid() {
        return jid;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        return (firstName + " " + lastName).trim();
    }
}
