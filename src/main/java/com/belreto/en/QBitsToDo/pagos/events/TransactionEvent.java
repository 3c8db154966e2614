package com.belreto.en.QBitsToDo.pagos.events;

/**
 * A card payment was started: the card used and the ids to poll its status with.
 */
public class TransactionEvent {

    public final String cardId;
    public final String transactionIdentifier;
    public final String reference;

    public TransactionEvent(String cardId, String transactionIdentifier, String reference) {
        this.cardId = cardId;
        this.transactionIdentifier = transactionIdentifier;
        this.reference = reference;
    }
}
