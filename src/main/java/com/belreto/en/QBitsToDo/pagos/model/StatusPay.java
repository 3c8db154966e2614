package com.belreto.en.QBitsToDo.pagos.model;

/**
 * Status question for a pending card sale: which client, origin and transaction, and the day.
 */
public class StatusPay {
    private String clientId;
    private String origin;
    private String transactionIdentifier;
    private String transactionType;
    private String date;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
