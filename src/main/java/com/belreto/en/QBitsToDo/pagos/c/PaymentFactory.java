package com.belreto.en.QBitsToDo.pagos.c;

import com.belreto.en.QBitsToDo.pagos.b.PaymentRequest;

/**
 * Builds the gateway requests of a card payment and keeps the sale a processed payment starts,
 * until the card reader screen takes it.
 */
public class PaymentFactory {

    static String saleReference;
    static String saleAmount;

    private PaymentFactory() {
    }

    /** The request that tells the backend a charge went through (total in pesos). */
    public static PaymentRequest create(String traceNumber, String authorizationCode, String transactionId,
                                        String affiliation, double total, String reference, String payUuid) {
        return new PaymentRequest(traceNumber, authorizationCode, transactionId, affiliation, total, reference, payUuid);
    }

    /** Starts the sale of reference for amount (in cents). */
    public static synchronized void startPayment(String reference, String amount) {
        saleReference = reference;
        saleAmount = amount;
    }

    /** The started sale as {reference, amount in cents}, or null; it is handed out once. */
    public static synchronized String[] takeSale() {
        if (saleReference == null) {
            return null;
        }
        String[] sale = {saleReference, saleAmount};
        saleReference = null;
        saleAmount = null;
        return sale;
    }
}
