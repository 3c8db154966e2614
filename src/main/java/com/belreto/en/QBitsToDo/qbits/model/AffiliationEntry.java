package com.belreto.en.QBitsToDo.qbits.model;

import java.io.File;

/**
 * A guest typed in by hand: name, last name, a note and an optional photo.
 */
public class AffiliationEntry {

    private final String name;
    private final String lastName;
    private final String note;
    private final File photo;

    public AffiliationEntry(String name, String lastName, String note, File photo) {
        this.name = name;
        this.lastName = lastName;
        this.note = note;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNote() {
        return note;
    }

    public File getPhoto() {
        return photo;
    }
}
