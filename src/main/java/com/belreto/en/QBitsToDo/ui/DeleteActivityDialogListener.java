package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Confirms deleting the task: it is disabled, the lists drop its row (["delete", id]) and the
 * sheet closes.
 */
class DeleteActivityDialogListener implements DialogInterface.OnClickListener {
    final BottomsheetdialogFragment fragment;

    DeleteActivityDialogListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BottomsheetdialogFragment.disableActivity(fragment.activityId);

        JSONArray array = new JSONArray();
        array.put("delete");
        array.put(fragment.activityId);
        EventBus.getDefault().post(new ChangedTagEvent(array.toString()));

        fragment.dismiss();
    }
}
