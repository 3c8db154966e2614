/*
 * Carries the values of one card charge, all set once by the constructor. The class has no getters
 * or setters, so only code that reads the fields directly can reach them.
 */
package com.belreto.en.QBitsToDo.interiordesign.model;

/**
 * Records a card charge of an activity with the place's affiliation.
 */
public class ChargeRequest {
    private String cedula;
    private String total;
    private String authorizationCode;
    /**
     * timestamp and affiliationNumber are the only numeric fields; the amount stays text in total.
     */
    private long timestamp;
    private String traceNumber;
    private String payForm;
    private String cardDigits;
    private String origin;
    private String transactionId;
    private String activityId;
    private String timeZone;
    private String accountId;
    private long affiliationNumber;
    private String accountName;

    /**
     * Arguments map one to one onto fields in declaration order. Since most are Strings, swapping
     * two of them still compiles and silently stores the values in the wrong fields.
     */
    public ChargeRequest(String cedula, String total, String authorizationCode, long timestamp, String traceNumber, String payForm, String cardDigits, String origin, String transactionId, String activityId, String timeZone, String accountId, long affiliationNumber, String accountName) {
        this.cedula = cedula;
        this.total = total;
        this.authorizationCode = authorizationCode;
        this.timestamp = timestamp;
        this.traceNumber = traceNumber;
        this.payForm = payForm;
        this.cardDigits = cardDigits;
        this.origin = origin;
        this.transactionId = transactionId;
        this.activityId = activityId;
        this.timeZone = timeZone;
        this.accountId = accountId;
        this.affiliationNumber = affiliationNumber;
        this.accountName = accountName;
    }
}
