package com.belreto.en.QBitsToDo.school.model;

import java.util.List;

/**
 * The messages waiting in the user's inbox.
 */
public class InboxResponse {
    private List<InboxMessage> messages;

    public List<InboxMessage> getMessages() {
        return messages;
    }

    /** One waiting message; its id starts with the sender's user id ("user.n"). */
    public static class InboxMessage {
        private String messageId;

        public String getMessageId() {
            return messageId;
        }
    }
}
