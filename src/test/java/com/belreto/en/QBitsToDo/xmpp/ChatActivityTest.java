/*
 * Runs ChatActivity end to end against a live XMPP server, reusing XmppChatTest's helpers for
 * accounts, JIDs and plain clients. Two fresh accounts are registered; the app signs in as alice
 * through ConnectionManager, and bob is a plain Smack client. The single test walks through one
 * sequence whose order matters: roster import at login, a message sent from the screen, a reply
 * received and marked displayed, a dropped socket reported through a ValueHolder event, and a send
 * while disconnected reported by a toast. await() alternates main-looper idling with short sleeps,
 * so both posted UI work and network replies can arrive.
 */
package com.belreto.en.QBitsToDo.xmpp;

import static com.belreto.en.QBitsToDo.xmpp.XmppChatTest.PASSWORD;
import static com.belreto.en.QBitsToDo.xmpp.XmppChatTest.client;
import static com.belreto.en.QBitsToDo.xmpp.XmppChatTest.jid;
import static com.belreto.en.QBitsToDo.xmpp.XmppChatTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.chat.ChatActivity;
import com.belreto.en.QBitsToDo.contactos.Contact;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.login.ValueHolder;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.MiniChatMessage;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.gson.Gson;

import java.net.Socket;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** ChatActivity, opened as the task sheet opens it, against prosody: the app is alice, bob a plain client. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Activity id passed to the chat screen as an extra, and expected back as the thread of every
     * message.
     */
    private static final String ACTIVITY = "C1";

    private XMPPTCPConnection bob;
    private ActivityController<ChatActivity> chat;
    /**
     * The last ValueHolder posted on EventBus, set by onReport.
     */
    private ValueHolder reported;

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // chat is set right after bob connects, so a non-null chat means both are there to close.
        if (chat != null) {
            chat.destroy();
            bob.disconnect();
        }
        ConnectionManager.getInstance().getConnection().disconnect();
        LocalDatabase.getInstance().close();
    }

    @Subscribe
    public void onReport(ValueHolder holder) {
        reported = holder;
    }

    @Test
    public void chatGoesThroughTheServerBothWays() throws Exception {
        // Fresh random users on every run, so nothing is shared with earlier runs on the same
        // server.
        final String alice = register();
        String bobUser = register();
        // alice's roster names bob; it is stored as a contact when the app logs in
        XMPPTCPConnection setup = client(alice);
        // Alice's roster names bob "Bob Smith". The login is expected to store this as a contact
        // whose last name is Smith.
        Roster.getInstanceFor(setup).createEntry(JidCreate.bareFrom(jid(bobUser)), "Bob Smith", null);
        // Disconnected before the app signs in as alice, because client() uses the app's resource
        // and two logins of one user with that resource replace each other.
        setup.disconnect();

        ApplicationSingleton.getInstance().setToken("session");
        ProfileManager.getInstance().setProfile(new Gson().fromJson(
                "{\"id\":\"" + alice + "\",\"userName\":\"" + alice + "\",\"jid\":\"" + jid(alice) + "\"}", UserProfileResponse.class));
        Activity activity = new Activity();
        activity.setActivityID(ACTIVITY);
        activity.setTitle("Visita");
        activity.setStartDate("2024-03-01T10:00:00.000Z");
        LocalDatabase.activities().insert(activity);
        JSONArray members = new JSONArray();
        for (String user : new String[]{alice, bobUser}) {
            // Both users are members of C1, and the members extra lists their JIDs in the same
            // order.
            LocalDatabase.members().insert(new ActivityMember(null, ACTIVITY, user, null, user, jid(user), 0, false, "", 0));
            members.put(new JSONObject().put("memberJID", jid(user)));
        }
        ConnectionManager.getInstance().connect(alice, PASSWORD);
        final String bobJid = jid(bobUser);
        // Polls until the login has stored bob's roster entry as a contact keyed by his bare JID.
        Contact contact = await(new Callable<Contact>() {
            public Contact call() {
                return LocalDatabase.getContacts().get(bobJid);
            }
        });
        assertEquals("Smith", contact.getLastName());
        assertTrue(ConnectionManager.getInstance().getConnection().isSecureConnection()); // the sign-in went over TLS

        bob = client(bobUser);
        // The collector is created before any send, so bob's inbox keeps every message stanza from
        // this point on.
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        Intent intent = new Intent(ApplicationSingleton.getInstance(), ChatActivity.class)
                .putExtra("activityId", ACTIVITY).putExtra("members", members.toString())
                .putExtra("startDate", activity.getStartDate()).putExtra("title", activity.getTitle())
                .putExtra("completed", 0).putExtra("INMOBILIARIA", "0");
        // Robolectric's setup() takes the activity through create, start and resume.
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // Registered after the screen is up, so only reports posted from here on are seen.
        EventBus.getDefault().register(this);

        // alice sends from the screen; bob gets it on the activity's thread
        ((EditText) chat.get().findViewById(R.id.messageEdit)).setText("hola");
        chat.get().findViewById(R.id.chatSendButton).performClick();
        // Waits up to five seconds; null would mean nothing arrived.
        Message sent = inbox.nextResult(5000);
        assertNotNull(sent);
        assertEquals("hola", sent.getBody());
        // The thread carries the activity id C1.
        assertEquals(ACTIVITY, sent.getThread());

        // bob answers: stored, shown, and a displayed marker goes back to bob
        Message reply = new Message(JidCreate.from(jid(alice)), Message.Type.chat);
        reply.setThread(ACTIVITY);
        reply.setBody("hola, ¿qué tal?");
        bob.sendStanza(reply);
        final ListView list = chat.get().findViewById(R.id.messagesContainer);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Returning null keeps await() polling; true ends it.
                return list.getAdapter().getCount() == 2 ? true : null;
            }
        });
        MiniChatMessage stored = null;
        for (MiniChatMessage m : LocalDatabase.messages().getMiniChatMessages(ACTIVITY)) {
            // Scans every stored message and keeps the last one with the reply's text.
            stored = m.getText().equals("hola, ¿qué tal?") ? m : stored;
        }
        assertEquals(jid(bobUser), stored.getUserJid());
        // The next stanza in bob's inbox after "hola" must be the displayed marker.
        Message displayed = inbox.nextResult(5000);
        assertNotNull(displayed);
        StandardExtensionElement marker = displayed.getExtension("displayed", XmppEvents.MARKERS);
        // The marker's id attribute names the stanza id of bob's reply.
        assertEquals(reply.getStanzaId(), marker.getAttributeValue("id"));

        // a connection lost on the way is reported as "check your connection"
        java.lang.reflect.Field socket = XMPPTCPConnection.class.getDeclaredField("socket");
        // Smack keeps its socket in a private field. Closing the socket directly drops the link
        // without a clean disconnect, as a lost network would.
        socket.setAccessible(true);
        ((Socket) socket.get(ConnectionManager.getInstance().getConnection())).close();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return reported != null ? true : null;
            }
        });
        // The reported value is the string resource id of the check-connection text.
        assertEquals(R.string.checkconection, reported.getValue());
        assertTrue(!ConnectionManager.getInstance().getConnection().isConnected());

        // a message sent while the connection is down is reported, not silently dropped
        ((EditText) chat.get().findViewById(R.id.messageEdit)).setText("¿sigues ahí?");
        chat.get().findViewById(R.id.chatSendButton).performClick();
        // Checked right after the click, with no looper idle in between.
        assertEquals(chat.get().getString(R.string.fallacanal), ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until the check gives a value. */
    private static <T> T await(Callable<T> check) throws Exception {
        // At most 100 rounds of idling plus a 50 ms sleep, about five seconds, before failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
