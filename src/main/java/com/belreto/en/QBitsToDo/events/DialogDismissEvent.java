package com.belreto.en.QBitsToDo.events;

/**
 * Closes the devices dialog of the access map.
 */
public class DialogDismissEvent {
}
