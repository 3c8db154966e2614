package com.belreto.en.QBitsToDo.events;

/**
 * The user pulled to refresh.
 */
public class RefreshEvent {
}
