package com.belreto.en.QBitsToDo.events;

/**
 * The open task sheet reloads its counters.
 */
public class ActivityRefreshEvent {
}
