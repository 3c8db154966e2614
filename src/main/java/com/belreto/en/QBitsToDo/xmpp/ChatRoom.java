package com.belreto.en.QBitsToDo.xmpp;

/**
 * The chat room of an activity; status is "ACTIVE" or, once the activity ends, "INACTIVE".
 */
public class ChatRoom {
    public String activityId;
    public String jid;
    public String status;
}
