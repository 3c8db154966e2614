package com.belreto.en.QBitsToDo.contactos.model;

/**
 * A contact operation failed; the message is shown to the user.
 */
public class ContactFailEvent {

    private final String msg;

    public ContactFailEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
