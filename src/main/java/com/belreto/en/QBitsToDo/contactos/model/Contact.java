package com.belreto.en.QBitsToDo.contactos.model;

import java.util.Objects;

/**
 * A person to invite or share with: name, e-mail and the path of the photo; contactId when the
 * person is a contact of the backend. Two contacts with the same name, e-mail and photo are equal,
 * so a list holds each one once.
 */
public class Contact {
    private String contactId;
    private final String name;
    private final String email;
    private final String photo;

    public Contact(String name, String email, String photo) {
        this.name = name;
        this.email = email;
        this.photo = photo;
    }

    public Contact(String contactId, String name, String email, String photo) {
        this(name, email, photo);
        this.contactId = contactId;
    }

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Contact)) {
            return false;
        }
        Contact other = (Contact) o;
        return Objects.equals(name, other.name) && Objects.equals(email, other.email) && Objects.equals(photo, other.photo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, email, photo);
    }
}
