package com.belreto.en.QBitsToDo.tigres.model;

/**
 * Answer to a waiting-list package request.
 */
public class WaitingListPackageResponse {
    private boolean success;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
