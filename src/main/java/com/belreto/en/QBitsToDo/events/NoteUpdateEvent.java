package com.belreto.en.QBitsToDo.events;

/**
 * Notes changed; the open task sheet reloads its counters.
 */
public class NoteUpdateEvent {
}
