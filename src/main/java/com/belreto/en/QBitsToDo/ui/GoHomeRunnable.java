/*
 * Runs after an incident send to return to the home screen. It restores the activity's data from
 * the members stored under its activityId, starts HomeTabActivity with flags that clear the task,
 * and finishes the incident screen. It reaches all of this through the DoInBackSendIncident task's
 * activity reference.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;

class GoHomeRunnable implements Runnable {
    final IncidentActivity.DoInBackSendIncident sendTask;

    GoHomeRunnable(IncidentActivity.DoInBackSendIncident sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void run() {
        ActivityDataCleaner.restore(this.sendTask.activity.activityId,
                LocalDatabase.members().getAllByActivityID(this.sendTask.activity.activityId));
        Intent intent = new Intent(this.sendTask.activity.context, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra is the string "false", not a boolean, so it has to be read back with
        // getStringExtra.
        intent.putExtra("goToDoTab", "false");
        this.sendTask.activity.startActivity(intent);
        // Calling finish after startActivity removes the incident screen from the stack.
        this.sendTask.activity.finish();
    }
}
