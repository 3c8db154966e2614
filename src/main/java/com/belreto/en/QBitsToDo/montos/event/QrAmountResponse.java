package com.belreto.en.QBitsToDo.montos.event;

/**
 * The amount that a payment QR code stands for.
 */
public class QrAmountResponse {
    private String amount;
}
