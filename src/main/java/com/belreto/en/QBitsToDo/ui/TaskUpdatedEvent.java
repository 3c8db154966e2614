package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.model.Activity;

/**
 * The activity opened from a category list was changed.
 */
public class TaskUpdatedEvent {

    private final Activity activity;

    public TaskUpdatedEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
