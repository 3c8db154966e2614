package com.belreto.en.QBitsToDo.qbits.events;

/**
 * The place screen was asked to refresh.
 */
public class PlaceRefreshEvent {
}
