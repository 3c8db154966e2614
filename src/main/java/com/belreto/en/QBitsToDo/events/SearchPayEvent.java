package com.belreto.en.QBitsToDo.events;

/**
 * The payment search was asked for from the task list menu.
 */
public class SearchPayEvent {
}
