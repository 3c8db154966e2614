/*
 * Holds a charge that went through: the gateway's trace number, authorization code and transaction
 * id, with the affiliation, total, reference and payment uuid. Only the constructor sets them.
 */
package com.belreto.en.QBitsToDo.pagos.b;

/**
 * Request to process a charged payment for an affiliation.
 */
public class PaymentRequest {
    private String traceNumber;
    private String authorizationCode;
    private String transactionId;
    private String affiliation;
    /**
     * PaymentFactory.create gives this total in pesos, while sale amounts elsewhere are in cents.
     */
    private double total;
    private String reference;
    private String payUuid;

    public PaymentRequest(String traceNumber, String authorizationCode, String transactionId, String affiliation, double total, String reference, String payUuid) {
        this.traceNumber = traceNumber;
        this.authorizationCode = authorizationCode;
        this.transactionId = transactionId;
        this.affiliation = affiliation;
        this.total = total;
        this.reference = reference;
        this.payUuid = payUuid;
    }
}
