package com.belreto.en.QBitsToDo.lists.events;

/**
 * A list item changed; the task list reloads the shown day.
 */
public class ListItemEvent {
}
