package com.belreto.en.QBitsToDo.qbits.model;

/**
 * A message the app sends to the backend for another user's inbox.
 */
public class ChatMessage {
    private String to;
    private String from;
    private String body;

    public void setTo(String to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
