package com.belreto.en.QBitsToDo.events;

/**
 * A push arrived; the settings screens show the push indicator for a moment.
 */
public class PushEvent {
}
