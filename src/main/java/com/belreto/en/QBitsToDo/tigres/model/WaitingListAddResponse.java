package com.belreto.en.QBitsToDo.tigres.model;

/**
 * Answer to joining a waiting list.
 */
public class WaitingListAddResponse {
    private boolean added;
    private String message;

    public boolean isAdded() {
        return added;
    }

    public String getMessage() {
        return message;
    }
}
