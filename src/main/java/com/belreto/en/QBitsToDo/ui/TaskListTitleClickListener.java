/*
 * Shows a short toast with the name of the attendee on the tapped row.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.Toast;

/**
 * The row's title shows the attendee's full name.
 */
class TaskListTitleClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final int position;

    TaskListTitleClickListener(TaskListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is made, but the list is read at tap time, so
        // the list must still hold that row.
        Toast.makeText(adapter.context, adapter.items.get(position).getName(), Toast.LENGTH_SHORT).show();
    }
}
