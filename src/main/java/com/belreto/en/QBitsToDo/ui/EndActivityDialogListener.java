/*
 * Ends an activity once the user confirms in the bottom sheet's dialog. It reports state 5 to the
 * shared bottom sheet callback, marks the title with the check drawable and disables the sheet's
 * actions. It then broadcasts the end over the event bus and marks the activity's chat room
 * inactive when that room may be removed.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.events.ActivityIdEvent;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.xmpp.ChatRoom;

import org.json.JSONArray;
import org.greenrobot.eventbus.EventBus;

class EndActivityDialogListener implements DialogInterface.OnClickListener {
    final BottomsheetdialogFragment fragment;

    EndActivityDialogListener(BottomsheetdialogFragment fragmento) {
        this.fragment = fragmento;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        BottomsheetdialogFragment.bottomSheetCallback.onStateChanged(fragment.getView().getRootView(), 5);
        // setCompoundDrawables uses the drawable's existing bounds, so checkDrawable must already
        // have them set to appear.
        fragment.titleView.setCompoundDrawables(fragment.checkDrawable, null, null, null);
        fragment.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
        fragment.setActionsEnabled(false);

        JSONArray chatMessage = new JSONArray();
        // The tag message is a JSON array holding "end" followed by the activity ID.
        chatMessage.put("end");
        chatMessage.put(fragment.activityId);
        EventBus.getDefault().post(new ChangedTagEvent(chatMessage.toString()));

        if (ActivityDataCleaner.isRoomDeletable(fragment.activityId)) {
            //Marcar el grupo como inactivo
            ChatRoom grupo = LocalDatabase.rooms().getRoomByID(fragment.activityId);
            if (grupo != null) {
                grupo.status = "INACTIVE";
                // insert writes the changed room back. A room that is not found is skipped.
                LocalDatabase.rooms().insert(grupo);
            }
        }

        // completed is set before the two events below are posted.
        fragment.completed = true;

        EventBus.getDefault().post(new ActivityEvent(fragment.activityId, ""));
        EventBus.getDefault().post(new ActivityIdEvent(fragment.activityId));

    }
}
