package com.belreto.en.QBitsToDo.events;

/**
 * The favourites screen was asked for from the task list menu.
 */
public class FavoritesEvent {
}
