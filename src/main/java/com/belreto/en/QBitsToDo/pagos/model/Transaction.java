/*
 * The gateway's reply to a card charge, and RecurrentPayActivity shows getMessage as a toast.
 */
package com.belreto.en.QBitsToDo.pagos.model;

/**
 * Answer of the card gateway to a payment; message "Cargo exitoso" means charged.
 */
public class Transaction {
    private String message;
    private String transactionIdentifier;
    /**
     * Holds the charge's TransactionNumber (amount, authorization code, trace number, card
     * digits), not text.
     */
    private TransactionNumber messageObject;
    private Card card;
    private Affiliation affiliation;
    /**
     * FiscalDataResponse.process() is true only for a non-empty rfc, and this field itself may be
     * null.
     */
    private FiscalDataResponse fiscalDataResponse;

    public String getMessage() {
        return message;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public TransactionNumber getMessageObject() {
        return messageObject;
    }

    public Card getCard() {
        return card;
    }

    public Affiliation getAffiliation() {
        return affiliation;
    }

    public FiscalDataResponse getFiscalDataResponse() {
        return fiscalDataResponse;
    }
}
