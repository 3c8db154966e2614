package com.belreto.en.QBitsToDo.events;

/**
 * Reply of the delete-wristband call; error is set when the server refused it.
 */
public class PulseraResponse {

    private String error;

    public String getError() {
        return error;
    }
}
