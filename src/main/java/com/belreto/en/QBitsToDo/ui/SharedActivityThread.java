/*
 * Thread whose run only posts a SharedActivityUiRunnable to the UI thread; the runnable gets this
 * thread and, through it, the activity and billing data.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.model.ActivityBilling;

class SharedActivityThread extends Thread {
  final SharedActivity activity;
  final ActivityBilling data;
  
  SharedActivityThread(SharedActivity sharedActivity, ActivityBilling activityBilling) {
    this.activity = sharedActivity;
    this.data = activityBilling;
  }
  
  @Override
  public void run() {
    this.activity.runOnUiThread(new SharedActivityUiRunnable(this));
  }
}
