package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import com.belreto.en.QBitsToDo.events.ItemUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * On a checkable list, the row's icon asks to remove that attendee from list iconMode.
 */
class TaskListIconClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final int position;

    TaskListIconClickListener(TaskListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.checkable) {
            EventBus.getDefault().post(new ItemUpdateEvent(adapter.iconMode, position));
        }
    }
}
