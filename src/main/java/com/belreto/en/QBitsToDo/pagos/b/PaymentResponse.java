package com.belreto.en.QBitsToDo.pagos.b;

import java.util.List;

/**
 * Result of processing a charged payment: its amount, tax and items.
 */
public class PaymentResponse {
    private double amount;
    private double tax;
    private List<PaymentItem> items;

    public double getAmount() {
        return amount;
    }

    public double getTax() {
        return tax;
    }

    public List<PaymentItem> getItems() {
        return items;
    }
}
