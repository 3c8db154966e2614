/*
 * Wraps one PayResponse in a final field set once at construction; null is not rejected.
 */
package com.belreto.en.QBitsToDo.qbits.events;

import com.belreto.en.QBitsToDo.qbits.model.PayResponse;

/**
 * Reply of a payment.
 */
public class PayEvent {

    public final PayResponse response;

    public PayEvent(PayResponse response) {
        this.response = response;
    }
}
