package com.belreto.en.QBitsToDo.pagos.model;

/**
 * The client the payment service knows the signed-in account by, and the origin its payments are
 * sent from.
 */
public class PaymentClient {
    private final String clientId;
    private final String origin;

    public PaymentClient(String clientId, String origin) {
        this.clientId = clientId;
        this.origin = origin;
    }

    public String getClientId() {
        return clientId;
    }

    public String getOrigin() {
        return origin;
    }
}
