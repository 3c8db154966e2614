/*
 * Plain mutable bean for the signed-in user: the empty constructor leaves every field null, and
 * each setter replaces one field with no checks, so callers fill only what they have.
 */
package com.belreto.en.QBitsToDo.profile.model;

/**
 * The signed-in user; photo holds the profile picture as JPEG bytes.
 */
public class User {

    private String id;
    private String userName;
    private String name;
    private String lastName;
    private String email;
    private String jid;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * Stores the given array reference as is, so later writes to that array by the caller show
     * through getPhoto too; null clears the photo.
     */
    private byte[] photo;

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }
}
