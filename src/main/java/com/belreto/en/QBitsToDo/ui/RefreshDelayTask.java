package com.belreto.en.QBitsToDo.ui;

/**
 * Runs a while after a pull-to-refresh that posted a RefreshEvent and stops the spinner.
 */
class RefreshDelayTask implements Runnable {
    final SwipeRefreshListener listener;

    RefreshDelayTask(SwipeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.mSwipeRefreshLayout.setRefreshing(false);
    }
}
