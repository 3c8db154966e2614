package com.belreto.en.QBitsToDo.pagos.events;

import com.belreto.en.QBitsToDo.pagos.model.StatusPayResponse;

/**
 * Status reply of a pending card payment.
 */
public class TransactionStatusEvent {

    public final StatusPayResponse response;

    public TransactionStatusEvent(StatusPayResponse response) {
        this.response = response;
    }
}
