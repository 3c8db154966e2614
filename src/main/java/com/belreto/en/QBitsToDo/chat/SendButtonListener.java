package com.belreto.en.QBitsToDo.chat;

import android.text.TextUtils;
import android.view.View;

import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.AcceptanceStatusSharedInstantMesseging;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.MiniChatMessage;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.logging.core.Logger;

/**
 * Sends the typed text. It stores the message and one acceptance row per member, shows the message
 * in the list, and updates the timestamp of the activity or, for type 9999, of the list item that
 * owns its category.
 */
class SendButtonListener implements View.OnClickListener {
    private final ChatActivity chatActivity;

    SendButtonListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            String message = this.chatActivity.messageInput.getText().toString();
            // Empty input shows the required-field error and sends nothing.
            if (TextUtils.isEmpty(message)) {
                this.chatActivity.messageInput.requestFocus();
                this.chatActivity.messageInput.setError(this.chatActivity.getResources().getString(R.string.require_field));
                return;
            } else {
                this.chatActivity.messageInput.setError(null);
            }
            Logger.log("dateStarted: " + this.chatActivity.startDate);
            if (this.chatActivity.startDate.isEmpty() && this.chatActivity.startDate == null && this.chatActivity.startDate.equals("")) {
                this.chatActivity.messageInput.requestFocus();
                this.chatActivity.messageInput.setText("");
                this.chatActivity.showNoChannelToast();
                return;
            }
            // An empty start date is replaced by the current time so the parse below has a value.
            if (this.chatActivity.startDate.equals("")) {
                Date today = new Date();
                this.chatActivity.startDate = DateFormatter.format(today);
            }
            // dateLabel becomes a space followed by the formatted start date.
            this.chatActivity.dateLabel = " ";
            this.chatActivity.dateLabel += DateFormatter.formatForDisplay(DateFormatter.parse(this.chatActivity.startDate.toString()), this.chatActivity.getApplicationContext());

            MiniChatMessage m = this.chatActivity.createMessage(message);
            // Members are looked up by the upper-cased activity id.
            ArrayList<ActivityMember> activityMembers = LocalDatabase.members().getAllByActivityID(this.chatActivity.activityId.toUpperCase());
            for (ActivityMember activityMember : activityMembers) {
                // The sender's own row gets wasNew 9999, and every other member gets 0.
                int wasNew = activityMember.getUserId().equals(ProfileManager.getInstance().getProfile().getUser().getId()) ? 9999 : 0;
                AcceptanceStatusSharedInstantMesseging acceptanceStatusSharedInstantMesseging = new AcceptanceStatusSharedInstantMesseging("", "", m.getMessageId(), activityMember.getMemberId(), wasNew, AppUtils.currentDate(), Long.valueOf(AppUtils.currentEpoch()));
                LocalDatabase.acceptanceStatus().insert(acceptanceStatusSharedInstantMesseging);
            }
            this.chatActivity.messageInput.setText("");
            this.chatActivity.addMessageToList(m);

            List<MiniChatMessage> messages = new ArrayList<>();
            messages.add(m);

            if (!ActivityDataCleaner.addMessages(this.chatActivity.activityId, messages)) {
                this.chatActivity.showNoChannelToast();
            }

            Activity _refActivity = LocalDatabase.activities().get(this.chatActivity.activityId);
            // For type 9999, the timestamp goes on the list item that the category points to, not
            // on the item itself.
            if(_refActivity.getActivityType() == 9999){
                Category _refList = LocalDatabase.categories().get(_refActivity.getCategoryID());
                Activity _refListItem = LocalDatabase.activities().get(_refList.getActivityId());

                _refListItem.setUpdatedAtTimeIntervalSince1970(AppUtils.currentEpoch());
                _refListItem.setUpdatedAt(AppUtils.currentDate());

                LocalDatabase.activities().update(_refListItem);
            }else{
                _refActivity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentEpoch());
                _refActivity.setUpdatedAt(AppUtils.currentDate());

                LocalDatabase.activities().update(_refActivity);
            }
        } catch (Exception e) {
            this.chatActivity.messageInput.requestFocus();
            this.chatActivity.messageInput.setText("");
            this.chatActivity.showNoChannelToast();
        }

    }
}
