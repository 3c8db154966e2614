package com.belreto.en.QBitsToDo.permisos;

/**
 * Rights given to a contact of the activity.
 */
public class PermissionEvent {

    public final String contactId;
    public final int rights;
    public final int rightsMask;

    public PermissionEvent(String contactId, int rights, int rightsMask) {
        this.contactId = contactId;
        this.rights = rights;
        this.rightsMask = rightsMask;
    }
}
