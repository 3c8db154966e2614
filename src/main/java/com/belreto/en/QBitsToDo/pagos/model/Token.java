package com.belreto.en.QBitsToDo.pagos.model;

/**
 * Access token of the card gateway for one payment.
 */
public class Token {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
