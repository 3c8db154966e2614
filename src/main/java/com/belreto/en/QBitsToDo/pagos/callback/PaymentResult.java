package com.belreto.en.QBitsToDo.pagos.callback;

/**
 * Receiver of what the card rows of the wallet screens report; the rows only hold it.
 */
public interface PaymentResult {
}
