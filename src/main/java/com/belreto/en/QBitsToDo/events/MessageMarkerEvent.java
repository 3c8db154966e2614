package com.belreto.en.QBitsToDo.events;

/**
 * A chat marker arrived; the open chat reloads its messages.
 */
public class MessageMarkerEvent {
}
