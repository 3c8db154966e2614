package com.belreto.en.QBitsToDo.network.model;

import java.util.List;

/**
 * The profile of a user, as the backend answers for a chat address: who the user is, the contact
 * and account the user acts for, the payment client, and the names of the access rights granted.
 */
public class UserProfileResponse {
    private String id;
    private String jid;
    private String userName;
    private String name;
    private String lastName;
    private String email;
    private String userCode;
    private String contactId;
    private String accountId;
    private String accountName;
    private String clientId;
    private String origin;
    private List<String> access;

    public String getId() {
        return id;
    }

    public String getJid() {
        return jid;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getContactId() {
        return contactId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getOrigin() {
        return origin;
    }

    public List<String> getAccess() {
        return access;
    }
}
