package com.belreto.en.QBitsToDo.xmpp;

import org.jivesoftware.smack.packet.Message;

/**
 * A message of the user's inbox, as the push service stores it.
 */
public class ChatMessage {
    public String userId;
    public String from;
    public String body;
    public String action;
    public String date;
    public boolean read;
    public String status;
    public Message.Type type;
    public String messageId;
}
