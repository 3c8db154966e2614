package com.belreto.en.QBitsToDo.xmpp;

import com.belreto.en.QBitsToDo.chat.MessageListener;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.MessageMarkerEvent;
import com.belreto.en.QBitsToDo.events.TaskEvent;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.MiniChatMessage;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.JabberId;

import java.util.Date;
import java.util.List;

import lib.logging.core.Logger;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.impl.JidCreate;

/**
 * The chat traffic of an activity. A message goes to each member as a chat message whose thread
 * is the activity id; a chat marker (XEP-0333) names the message it marks. Incoming messages are
 * stored, handed to the open chat and posted as TaskEvent; markers update the stored message and
 * post MessageMarkerEvent.
 */
public class XmppEvents {

    static final String MARKERS = "urn:xmpp:chat-markers:0";

    /** MiniChatMessage.status of a message the other side has displayed. */
    public static final int DISPLAYED = 2;

    private static final XmppEvents instance = new XmppEvents();

    private XMPPTCPConnection connection;
    private MessageListener messageListener;

    public static XmppEvents getInstance() {
        return instance;
    }

    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    void attach(XMPPTCPConnection connection) {
        this.connection = connection;
        connection.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processStanza(Stanza stanza) {
                onMessage((Message) stanza);
            }
        }, StanzaTypeFilter.MESSAGE);
    }

    void onMessage(Message message) {
        ExtensionElement marker = message.getExtension("displayed", MARKERS);
        if (marker != null) {
            String id = ((StandardExtensionElement) marker).getAttributeValue("id");
            LocalDatabase.messages().updateDisplayed(id, DISPLAYED, AppUtils.currentDate());
            EventBus.getDefault().post(new MessageMarkerEvent());
            return;
        }
        if (message.getBody() == null || message.getThread() == null) {
            return;
        }
        String activityId = message.getThread();
        String sender = message.getFrom().asBareJid().toString();
        long epoch = AppUtils.currentEpoch();
        String date = DateFormatter.format(new Date());
        MiniChatMessage m = new MiniChatMessage(message.getStanzaId(), activityId, activityId,
                sender, sender, JabberId.fromString(sender).node, message.getBody(),
                date, epoch, date, epoch, date, epoch, "", 0, false, false, 0);
        LocalDatabase.messages().insert(m);
        if (messageListener != null) {
            messageListener.onNewMessage(m);
        }
        EventBus.getDefault().post(new TaskEvent(activityId, sender, m.getMessageId(), activityId));
    }

    /** Sends the messages of an activity to its other members; false when one could not be sent. */
    public boolean sendMessages(String activityId, List<MiniChatMessage> messages) {
        boolean sent = true;
        for (MiniChatMessage m : messages) {
            for (String member : recipients(activityId)) {
                Message message = new Message();
                message.setType(Message.Type.chat);
                message.setStanzaId(m.getMessageId());
                message.setThread(activityId);
                message.setBody(m.getText());
                sent &= send(member, message);
            }
        }
        return sent;
    }

    /** Tells the sender that its message was displayed; "to" may be a bare JID or its local part. */
    public void sendDisplayedMarker(String to, String messageId, String threadId) {
        send(to, marker("displayed", messageId, threadId));
    }

    /** Sends a marker of the given kind ("displayed"...) for the activity itself to its members. */
    public void sendStatus(String activityId, String status) {
        for (String member : recipients(activityId)) {
            send(member, marker(status, activityId, activityId));
        }
    }

    private Message marker(String name, String id, String thread) {
        Message message = new Message();
        message.setType(Message.Type.chat);
        message.setThread(thread);
        message.addExtension(StandardExtensionElement.builder(name, MARKERS).addAttribute("id", id).build());
        return message;
    }

    private List<String> recipients(String activityId) {
        List<String> jids = new java.util.ArrayList<>();
        String self = connection == null || connection.getUser() == null ? "" : connection.getUser().asBareJid().toString();
        for (ActivityMember member : LocalDatabase.members().getAllByActivityID(activityId)) {
            if (member.getMemberJID() != null && !member.getMemberJID().equals(self)) {
                jids.add(member.getMemberJID());
            }
        }
        return jids;
    }

    private boolean send(String to, Message message) {
        if (connection == null || !connection.isAuthenticated()) {
            return false;
        }
        try {
            message.setTo(JidCreate.from(to.contains("@") ? to : to + "@" + JabberId.DOMAIN));
            connection.sendStanza(message);
            return true;
        } catch (Exception e) {
            Logger.warn("XMPP send: " + e.getMessage());
            return false;
        }
    }
}
