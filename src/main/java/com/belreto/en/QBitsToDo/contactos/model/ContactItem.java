package com.belreto.en.QBitsToDo.contactos.model;

/** A contact's name with one value shown beside it (e.g. the NIP given to that contact). */
public class ContactItem {

    private String name;
    private final String value;

    public ContactItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }
}
