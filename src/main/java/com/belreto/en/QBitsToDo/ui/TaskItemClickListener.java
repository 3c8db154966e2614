/*
 * Turns a tap on a category row into a TaskSelectedEvent on the default EventBus, carrying the
 * row's activity and position so a subscriber can react.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import com.belreto.en.QBitsToDo.model.Activity;

import org.greenrobot.eventbus.EventBus;

/** A row of the category list was tapped: CategoryFragment opens its task sheet. */
class TaskItemClickListener implements View.OnClickListener {
    final CategoryAdapter.CategoryViewHolder holder;
    final Activity activity;
    final int position;

    TaskItemClickListener(CategoryAdapter.CategoryViewHolder holder, Activity activity, int position) {
        this.holder = holder;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The activity and position are those captured when the listener was made at bind time.
        EventBus.getDefault().post(new TaskSelectedEvent(activity, position));
    }
}
