package com.belreto.en.QBitsToDo.events;

/**
 * A location was removed; the access map reloads its locations.
 */
public class LocationRemovedEvent {
}
