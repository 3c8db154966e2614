package com.belreto.en.QBitsToDo.events;

/**
 * Answer to removing a wristband; error is null when it was removed.
 */
public class PulseraResponse {
    private String error;

    public String getError() {
        return error;
    }
}
