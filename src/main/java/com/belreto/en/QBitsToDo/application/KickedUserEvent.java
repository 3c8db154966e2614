package com.belreto.en.QBitsToDo.application;

/**
 * This user was removed from a chat; an open chat of that user closes.
 */
public class KickedUserEvent {

    public final String user;

    public KickedUserEvent(String user) {
        this.user = user;
    }
}
