package com.belreto.en.QBitsToDo.events;

/**
 * Attachments changed; the open task sheet reloads its counters.
 */
public class AttachmentUpdateEvent {
}
