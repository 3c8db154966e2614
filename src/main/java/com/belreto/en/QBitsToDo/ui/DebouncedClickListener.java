/*
 * Posts a TaskSelectedEvent for one task row and ignores taps that come too soon after the last
 * accepted one.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.SystemClock;
import android.view.View;

import com.belreto.en.QBitsToDo.events.TaskSelectedEvent;
import com.belreto.en.QBitsToDo.model.ActivityDetail;

import org.greenrobot.eventbus.EventBus;

class DebouncedClickListener implements View.OnClickListener {
    final TaskAdapter.TaskViewHolder holder;
    final ActivityDetail item;

    DebouncedClickListener(TaskAdapter.TaskViewHolder holder0, ActivityDetail item0) {
        holder = holder0;
        item = item0;
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - holder.lastClickTime < 1000L){
            return;
        }
        // The time is stored on the holder, not here, so every listener on the same holder shares
        // it. Example: last tap at 5000 ms, so a tap at 5600 is dropped and one at 6000 passes.
        holder.lastClickTime = SystemClock.elapsedRealtime();
        EventBus.getDefault().post(new TaskSelectedEvent(item));
    }
}
