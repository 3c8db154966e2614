package com.belreto.en.QBitsToDo.events;

import com.belreto.en.QBitsToDo.model.ActivityDetail;

/**
 * A row of the task list was tapped.
 */
public class TaskSelectedEvent {

    public final ActivityDetail item;

    public TaskSelectedEvent(ActivityDetail item) {
        this.item = item;
    }
}
