package com.belreto.en.QBitsToDo.events;

/**
 * Counters changed; the open task sheet reloads them.
 */
public class CounterUpdateEvent {
}
