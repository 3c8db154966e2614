package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.model.Activity;

/**
 * An activity row of a category list was tapped, with its position in the list.
 */
public class TaskSelectedEvent {

    private final Activity activity;
    public final int position;

    public TaskSelectedEvent(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public Activity getActivity() {
        return activity;
    }
}
