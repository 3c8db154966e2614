package com.belreto.en.QBitsToDo.school.listeners;

/**
 * Told which entry (by id) of a school list was tapped.
 */
public interface SelectionCallback {
    void onSelected(String id);
}
