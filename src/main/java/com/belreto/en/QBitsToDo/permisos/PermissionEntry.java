/*
 * A mutable bean holding what PermissionEvent holds, plus a state. A new entry has a null contact
 * and rights, mask and state all at 0.
 */
package com.belreto.en.QBitsToDo.permisos;

/**
 * The rights chosen for one contact of an activity being shared.
 */
public class PermissionEntry {

    private String contactId;
    private int rights;
    /**
     * Stored apart from rights, and this class checks neither one against the other.
     */
    private int rightsMask;
    private int state;

    public PermissionEntry() {
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getRights() {
        return rights;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public int getRightsMask() {
        return rightsMask;
    }

    public void setRightsMask(int rightsMask) {
        this.rightsMask = rightsMask;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
