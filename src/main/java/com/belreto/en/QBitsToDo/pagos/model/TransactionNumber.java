/*
 * The numbers the gateway returns for an approved charge, all kept as strings.
 */
package com.belreto.en.QBitsToDo.pagos.model;

/**
 * The numbers of an approved transaction; amount is in cents.
 */
public class TransactionNumber {
    /**
     * A string of cents, so a reader must parse it and divide by 100: "1550" is 15.50.
     */
    private String amount;
    private String authorizationCode;
    private String traceNumber;
    private String cardDigits;

    public String getAmount() {
        return amount;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public String getCardDigits() {
        return cardDigits;
    }
}
