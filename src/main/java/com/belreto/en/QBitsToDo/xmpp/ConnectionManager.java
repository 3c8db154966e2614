package com.belreto.en.QBitsToDo.xmpp;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.login.AWSMetadata;
import com.belreto.en.QBitsToDo.login.ConnectionHolder;
import com.belreto.en.QBitsToDo.login.LogoutMessage;
import com.belreto.en.QBitsToDo.login.ValueHolder;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.JabberId;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.net.InetAddress;

import lib.logging.core.Logger;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * The user's XMPP connection. The server's address comes from the settings xmpp.host (default
 * 127.0.0.1) and xmpp.port (default 15222, where .ci/run starts prosody); the domain is the app's, JabberId.DOMAIN.
 * A successful sign-in starts the lookup of the user's backup (AWSMetadata), whose ResultEvent the
 * login screen answers (a reconnection doesn't); a refused login goes out as a ConnectionHolder; a lost connection as a LogoutMessage when
 * another session took it over, otherwise as a ValueHolder with the check-your-connection text.
 * The roster that the server sends at login is stored as contacts (RosterManager).
 */
public class ConnectionManager {

    private static final ConnectionManager instance = new ConnectionManager();

    private XMPPTCPConnection connection;
    private String user;
    private String password;

    public static ConnectionManager getInstance() {
        return instance;
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }

    /**
     * Signs in as user (the local part of the JID) and reports the result; runs off the UI thread.
     * A successful sign-in goes on with the lookup of the user's backup.
     */
    public synchronized void connect(String user, String password) {
        if (open(user, password)) {
            new AWSMetadata(ApplicationSingleton.getAppContext(), connection.getUser().asEntityBareJidString()).execute();
        }
    }

    /** Logs in; true when the connection is signed in. A refused or failed login is reported. */
    private boolean open(String user, String password) {
        this.user = user;
        this.password = password;
        if (connection != null) {
            connection.disconnect();
        }
        try {
            XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(JabberId.DOMAIN)
                    .setHostAddress(InetAddress.getByName(System.getProperty("xmpp.host", "127.0.0.1")))
                    .setPort(Integer.getInteger("xmpp.port", 15222))
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                    .setUsernameAndPassword(user, password)
                    .setResource("Smack")
                    .build();
            connection = new XMPPTCPConnection(config);
            connection.addConnectionListener(new LostConnectionListener());
            XmppEvents.getInstance().attach(connection);
            new RosterManager(connection);
            connection.connect();
            connection.login();
            ProfileManager.getInstance().setXmppConnection(connection);
            return true;
        } catch (XMPPException e) {
            // Refused credentials: the holder carries the unauthenticated connection.
            Logger.warn("XMPP login: " + e.getMessage());
        } catch (Exception e) {
            Logger.warn("XMPP connect: " + e.getMessage());
            if (connection != null) {
                connection.disconnect();
            }
            EventBus.getDefault().post(new ValueHolder(R.string.checkconection));
            return false;
        }
        continueLogin();
        return false;
    }

    /** Connects again with the last credentials when the connection is down. */
    public synchronized void connect(boolean reconnect) {
        if (reconnect && user != null && (connection == null || !connection.isAuthenticated())) {
            open(user, password);
        }
    }

    /** Hands the connection to the login screen, which goes on when it is authenticated. */
    public void continueLogin() {
        EventBus.getDefault().post(new ConnectionHolder(connection));
    }

    static class LostConnectionListener extends AbstractConnectionListener {
        @Override
        public void connectionClosedOnError(Exception e) {
            if (e instanceof XMPPException.StreamErrorException
                    && ((XMPPException.StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict) {
                EventBus.getDefault().post(new LogoutMessage());
            } else {
                EventBus.getDefault().post(new ValueHolder(R.string.checkconection));
            }
        }
    }
}
