/*
 * Click listener that shows the proximamente string as a message on the meeting activity's
 * messageAnchor view.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class ComingSoonClickListener implements View.OnClickListener {
  final MeetingActivity activity;
  
  ComingSoonClickListener(MeetingActivity meetingActivity) {
    this.activity = meetingActivity;
  }
  
  @Override
  public void onClick(View view) {
    DialogUtils.showMessage(activity.messageAnchor, activity.context.getString(R.string.proximamente));
  }
}
