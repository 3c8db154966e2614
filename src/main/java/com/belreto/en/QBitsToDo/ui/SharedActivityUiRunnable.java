/*
 * Reads extraData2 from the thread's loaded data and, if it is not empty, appends it on a new line
 * to the title that SharedActivity set. It touches a view, so it must run on the main thread;
 * running it twice appends the description twice.
 */
package com.belreto.en.QBitsToDo.ui;

import android.widget.TextView;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/** Shows the shared task's billing description under the screen's title. */
class SharedActivityUiRunnable implements Runnable {
    final SharedActivityThread thread;

    SharedActivityUiRunnable(SharedActivityThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        String description = thread.data.getActivityExtraData2();
        if (description != null && !description.isEmpty()) {
            ((TextView) thread.activity.findViewById(R.id.sheet_list_title)).append("\n" + description);
        }
    }
}
