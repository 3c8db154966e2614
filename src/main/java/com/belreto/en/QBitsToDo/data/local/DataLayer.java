package com.belreto.en.QBitsToDo.data.local;

import com.belreto.en.QBitsToDo.events.PushEvent;
import com.belreto.en.QBitsToDo.xmpp.ChatMessage;

import lib.logging.core.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the screens about data that arrived outside them.
 */
public class DataLayer {

    /** A message stored from a push: the screens that show the push indicator are told. */
    public static void publishMessage(String id, String kind, ChatMessage message) {
        Logger.debug("DataLayer: publishMessage: " + kind + " " + id);
        EventBus.getDefault().post(new PushEvent());
    }
}
