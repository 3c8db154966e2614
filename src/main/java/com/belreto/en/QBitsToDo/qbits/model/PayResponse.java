package com.belreto.en.QBitsToDo.qbits.model;

/**
 * The outcome of paying an order.
 */
public class PayResponse {
    private String orderId;
    private String status;
}
