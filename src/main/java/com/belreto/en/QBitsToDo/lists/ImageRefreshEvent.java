package com.belreto.en.QBitsToDo.lists;

/**
 * Attachments were read or changed; screens showing them refresh.
 */
public class ImageRefreshEvent {
}
