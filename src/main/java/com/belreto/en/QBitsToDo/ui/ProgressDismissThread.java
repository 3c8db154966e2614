package com.belreto.en.QBitsToDo.ui;

/**
 * Abandons the task (it leaves this user's lists), then lets the sheet's handler close the
 * "updated" dialog.
 */
class ProgressDismissThread extends Thread {
    final UpdateDialogListener listener;

    ProgressDismissThread(UpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BottomsheetdialogFragment.disableActivity(listener.fragment.activityId);
        listener.fragment.progressHandler.sendEmptyMessage(0);
    }
}
