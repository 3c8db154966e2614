package com.belreto.en.QBitsToDo.events;

/**
 * The profile photo changed; carries its new bytes.
 */
public class OtherEvent {

    public final byte[] photo;

    public OtherEvent(byte[] photo) {
        this.photo = photo;
    }
}
