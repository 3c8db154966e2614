package com.belreto.en.QBitsToDo.pagos.b;

/**
 * One item of a processed payment.
 */
public class PaymentItem {
    private String id;

    public String getId() {
        return id;
    }
}
