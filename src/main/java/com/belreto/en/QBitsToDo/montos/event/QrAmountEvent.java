package com.belreto.en.QBitsToDo.montos.event;

/**
 * Reply of the send-QR-code call.
 */
public class QrAmountEvent {

    public final QrAmountResponse response;

    public QrAmountEvent(QrAmountResponse response) {
        this.response = response;
    }
}
