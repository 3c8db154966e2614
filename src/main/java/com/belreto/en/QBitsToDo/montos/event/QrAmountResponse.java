package com.belreto.en.QBitsToDo.montos.event;

/**
 * Reply of the send-QR-code call.
 */
public class QrAmountResponse {
}
