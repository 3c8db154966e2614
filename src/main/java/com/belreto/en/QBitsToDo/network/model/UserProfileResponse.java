package com.belreto.en.QBitsToDo.network.model;

/**
 * The profile of a user, as the backend answers for a chat address.
 */
public class UserProfileResponse {
    private String jid;
    private String name;
    private String email;
}
