package com.belreto.en.QBitsToDo.pagos.model;

/**
 * The card payment chosen by the user, sent as the body of ApiClient.pay.
 */
public class Payment {
    private String cardId;
    private String amount;
    private String reference;

    public Payment(String cardId, String amount, String reference) {
        this.cardId = cardId;
        this.amount = amount;
        this.reference = reference;
    }
}
