/*
 * Handles pull-to-refresh on the tasks list. When AppPreferences reports Outlook or Gmail, it
 * posts a RefreshEvent and schedules RefreshDelayTask 1200 ms later. Otherwise it stops the
 * refresh spinner at once.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TasksFragment fragment;

    SwipeRefreshListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (AppPreferences.isOutlook() || AppPreferences.isGmail()) {
            EventBus.getDefault().post(new RefreshEvent());

            new Handler().postDelayed(new RefreshDelayTask(this), 1200L);
        } else {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
