package com.belreto.en.QBitsToDo.data.local;

import com.belreto.en.QBitsToDo.events.PushEvent;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.xmpp.ChatMessage;

import lib.logging.core.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Bookkeeping of the local data that several tables share, and word to the screens of data that
 * arrived outside them.
 */
public class DataLayer {

    /** Marks an activity, before it is stored, as one that is shared with others. */
    public static void registerSharedActivity(Activity activity) {
        activity.setShared(true);
    }

    /** A message stored from a push: the screens that show the push indicator are told. */
    public static void publishMessage(String id, String kind, ChatMessage message) {
        Logger.debug("DataLayer: publishMessage: " + kind + " " + id);
        EventBus.getDefault().post(new PushEvent());
    }
}
