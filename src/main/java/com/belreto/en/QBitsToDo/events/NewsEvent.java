package com.belreto.en.QBitsToDo.events;

/**
 * The news screen was asked for from the task list menu.
 */
public class NewsEvent {
}
