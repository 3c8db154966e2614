/*
 * Receives the result of the inbox fetch started by the checkinbox push. On success, each returned
 * inbox message becomes a pending, unread chat row whose user id is the part of the message id
 * before the first dot, and the row is also published through DataLayer. On failure, one pending
 * placeholder row for the current user is stored instead.
 */
package com.belreto.en.QBitsToDo.push;

import lib.logging.core.Logger;

import com.belreto.en.QBitsToDo.data.local.DataLayer;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.school.model.InboxResponse;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.xmpp.ChatMessage;

import java.text.DateFormat;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;

class InboxFetchCallback implements ApiClient.ResponseCallback {

    final AppFirebaseMessagingService service;

    InboxFetchCallback(AppFirebaseMessagingService your) {
        this.service = your;
    }

    @Override
    public void onFailed(String error) {
        Logger.warn("FCM: " + error);

        ChatMessage bubble = new ChatMessage();
        bubble.userId = AppUtils.currentUserJid();
        bubble.from = "algo";
        bubble.body = "asdad";
        bubble.action = "todo.message.dispatcher.getInbox";
        // The date is the device's local time at insert, formatted in the default locale; it is
        // not taken from the server.
        bubble.date = DateFormat.getDateTimeInstance().format(new Date());
        bubble.read = false;
        bubble.status = "pending";
        bubble.type = Message.Type.chat;
        bubble.messageId = "";

        LocalDatabase.messageDao().insert(bubble);
    }

    @Override
    public void onFinished(Object object) {
        // The result is cast without a check, so an object of any other type throws
        // ClassCastException.
        InboxResponse obj = (InboxResponse) object;

        for (InboxResponse.InboxMessage _bubble : obj.getMessages()) {
            ChatMessage bubble = new ChatMessage();
            String jid = _bubble.getMessageId();
            // split takes a regex, so the dot is escaped. For example, id "abc.123" gives userId
            // "abc" and a sender made of "abc" plus a fixed suffix. An id with no dot yields the
            // whole id.
            String[] paramsList = jid.split("\\.");

            bubble.userId = paramsList[0];
            bubble.from = paramsList[0] + "@chat.example/Smack";
            bubble.body = "asdad";
            bubble.action = "todo.message.dispatcher";
            bubble.date = DateFormat.getDateTimeInstance().format(new Date());
            bubble.read = false;
            bubble.status = "pending";
            bubble.type = Message.Type.chat;
            bubble.messageId = _bubble.getMessageId();

            LocalDatabase.messageDao().insert(bubble);
            DataLayer.publishMessage(_bubble.getMessageId(), "mesaje", bubble);
        }
    }
}
