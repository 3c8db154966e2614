/*
 * Tests the app's XMPP layer, ConnectionManager and XmppEvents, against a local XMPP server, with
 * accounts registered in-band for each test and messages and members kept in the local database.
 * Setup registers alice and bob and stores both as members of activity A1. The app connects as
 * alice, while bob is a plain Smack client whose stanza collector shows what the app sends. One
 * test runs a full exchange of messages and displayed markers; the other checks that a second
 * login of the same user yields a LogoutMessage. ChatActivityTest reuses the static helpers jid,
 * client and register.
 */
package com.belreto.en.QBitsToDo.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.TaskEvent;
import com.belreto.en.QBitsToDo.login.LogoutMessage;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.MiniChatMessage;
import com.belreto.en.QBitsToDo.utils.JabberId;

import java.net.InetAddress;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.RobolectricTestRunner;

/**
 * Against the prosody that .ci/run starts (domain chat.example on 127.0.0.1:15222): the app's
 * connection is one account, a plain Smack client the other member.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppChatTest {

    private static final String ACTIVITY = "A1";
    /**
     * Every registered account gets this password; ChatActivityTest imports it.
     */
    static final String PASSWORD = "secret1";

    private String alice;
    private String bob;
    private XMPPTCPConnection other;
    /**
     * Opened once by onLogout; the logout test waits on it.
     */
    private final CountDownLatch loggedOut = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // Sets the xmpp.port system property to 15222, the same port that config() gives the plain
        // clients.
        System.setProperty("xmpp.port", "15222");
        alice = register();
        bob = register();
        for (String user : new String[]{alice, bob}) {
            // Stored as members of A1, so a message the app sends for A1 is expected to reach bob.
            LocalDatabase.members().insert(new ActivityMember(null, ACTIVITY, user, null, user, jid(user), 0, false, "", 0));
        }
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // other stays null when a test fails before creating its client.
        if (other != null) {
            other.disconnect();
        }
        ConnectionManager.getInstance().getConnection().disconnect();
        LocalDatabase.getInstance().close();
    }

    @Subscribe
    public void onLogout(LogoutMessage message) {
        loggedOut.countDown();
    }

    @Test
    public void messagesAndDisplayedMarkersGoBothWays() throws Exception {
        ConnectionManager.getInstance().connect(alice, PASSWORD);
        assertTrue(ConnectionManager.getInstance().getConnection().isAuthenticated());
        other = client(bob);
        // Created before the app sends, so the collector misses no message.
        StanzaCollector inbox = other.createStanzaCollector(StanzaTypeFilter.MESSAGE);

        // Sent by the app: reaches the other member with the activity as thread.
        MiniChatMessage mine = new MiniChatMessage("", ACTIVITY, ACTIVITY, "", jid(alice), alice, "hello",
                "", 0, "", 0, "", 0, "", 0, true, true, 0);
        // Stored before sending, so the marker handling and the status polling below find the
        // message in the database.
        LocalDatabase.messages().insert(mine);
        XmppEvents.getInstance().sendMessages(ACTIVITY, Collections.singletonList(mine));
        Message received = inbox.nextResult(5000);
        assertNotNull(received);
        assertEquals("hello", received.getBody());
        assertEquals(ACTIVITY, received.getThread());
        // The message id doubles as the stanza id, and the marker below refers to it.
        assertEquals(mine.getMessageId(), received.getStanzaId());

        // Received by the app: stored for the activity.
        Message reply = new Message(JidCreate.from(jid(alice)), Message.Type.chat);
        reply.setThread(ACTIVITY);
        reply.setBody("hi");
        other.sendStanza(reply);
        // Polls the database until the incoming "hi" is stored.
        MiniChatMessage stored = awaitMessage("hi");
        assertEquals(jid(bob), stored.getUserJid());

        // The other side's displayed marker marks the app's message.
        Message marker = new Message(JidCreate.from(jid(alice)), Message.Type.chat);
        // A displayed marker carrying the app's message id. Receiving it should set that stored
        // message's status to DISPLAYED.
        marker.addExtension(StandardExtensionElement.builder("displayed", XmppEvents.MARKERS)
                .addAttribute("id", mine.getMessageId()).build());
        other.sendStanza(marker);
        // awaitMessage returns the app's own message only once its status is DISPLAYED, so this
        // waits for the marker to be handled.
        assertEquals(XmppEvents.DISPLAYED, awaitMessage("hello").getStatus());

        // Opening the chat answers the pending message with a displayed marker to its sender.
        for (TaskEvent event : LocalDatabase.messages().updateDisplayMarker(ACTIVITY)) {
            // Splitting the sender at @ keeps only the user name, which is what
            // sendDisplayedMarker takes.
            XmppEvents.getInstance().sendDisplayedMarker(event.getSender().split("@")[0], event.getMessageId(), event.getThreadId());
        }
        Message displayed = inbox.nextResult(5000);
        assertNotNull(displayed);
        StandardExtensionElement element = displayed.getExtension("displayed", XmppEvents.MARKERS);
        // The marker points at the stored id of bob's "hi".
        assertEquals(stored.getMessageId(), element.getAttributeValue("id"));
    }

    @Test
    public void anotherLoginOfTheSameUserIsReportedAsLogout() throws Exception {
        ConnectionManager.getInstance().connect(alice, PASSWORD);
        // A second login as alice with the resource client() sets; the app's connection is
        // expected to report it as a logout within five seconds.
        other = client(alice);
        assertTrue(loggedOut.await(5, TimeUnit.SECONDS));
    }

    private MiniChatMessage awaitMessage(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (MiniChatMessage m : LocalDatabase.messages().getMiniChatMessages(ACTIVITY)) {
                // An incoming message matches as soon as it is stored. One of the app's own
                // matches only once its status is DISPLAYED.
                if (text.equals(m.getText()) && (!m.isMine() || m.getStatus() == XmppEvents.DISPLAYED)) {
                    return m;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message " + text);
    }

    static String jid(String user) {
        // Bare JID on the domain the app uses, JabberId.DOMAIN.
        return user + "@" + JabberId.DOMAIN;
    }

    /** A client with the app's resource, so a second login of the same user replaces the first. */
    static XMPPTCPConnection client(String user) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(config().setUsernameAndPassword(user, PASSWORD)
                .setResource("Smack").build());
        connection.connect().login();
        return connection;
    }

    private static XMPPTCPConnectionConfiguration.Builder config() throws Exception {
        return XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(JabberId.DOMAIN)
                .setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(15222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
    }

    static String register() throws Exception {
        // "u" plus eight hex characters of a random UUID, so accounts differ across tests and
        // runs.
        String user = "u" + UUID.randomUUID().toString().substring(0, 8);
        XMPPTCPConnection connection = new XMPPTCPConnection(config().build());
        // Connected but not logged in: in-band registration needs no existing account.
        connection.connect();
        AccountManager accounts = AccountManager.getInstance(connection);
        // Smack's AccountManager refuses to create an account over an unencrypted connection
        // unless this is allowed.
        accounts.sensitiveOperationOverInsecureConnection(true);
        accounts.createAccount(Localpart.from(user), PASSWORD);
        connection.disconnect();
        return user;
    }
}
