package com.belreto.en.QBitsToDo.profile.model;

import com.belreto.en.QBitsToDo.contactos.model.Contact;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.pagos.model.PaymentClient;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

import app.data.profile.access.model.ProfileAccess;
import core.backend.api.auth.session.SessionManager;
import core.backend.api.auth.session.model.LoginResponse;

/**
 * The signed-in user's profile. It comes from the backend's user profile (setProfile); until that
 * arrives it is the user kept in the profile table, with the chat address of the session and no
 * access rights. Also holds the XMPP connection that ConnectionManager opened.
 */
public class ProfileManager {

    private static final ProfileManager instance = new ProfileManager();

    private ProfileAccess profile;
    private PaymentClient paymentClient;
    private XMPPTCPConnection xmppConnection;

    public static ProfileManager getInstance() {
        return instance;
    }

    /** Takes the profile the backend answered; the user is kept in the profile table (with its photo). */
    public void setProfile(UserProfileResponse response) {
        if (response == null) {
            return;
        }
        User user = new User();
        user.setId(response.getId());
        user.setUserName(response.getUserName());
        user.setName(response.getName());
        user.setLastName(response.getLastName());
        user.setEmail(response.getEmail());
        user.setJid(response.getJid());
        User stored = LocalDatabase.profile().getCurrentUser();
        if (stored != null && stored.getId() != null && stored.getId().equals(user.getId())) {
            user.setPhoto(stored.getPhoto());
        }
        LocalDatabase.profile().updateProfile(user);
        paymentClient = new PaymentClient(response.getClientId(), response.getOrigin());
        profile = new ProfileAccess(user,
                new Contact(response.getContactId(), user.getName(), user.getEmail(), null),
                new Account(response.getAccountId(), response.getAccountName()),
                response.getUserCode(), response.getAccess());
    }

    public synchronized ProfileAccess getProfile() {
        if (profile == null) {
            User user = LocalDatabase.profile().getCurrentUser();
            if (user == null) {
                user = new User();
            }
            LoginResponse session = SessionManager.getInstance().getSession();
            if (user.getJid() == null && session != null && session.getJid() != null) {
                user.setJid(session.getJid().getAddress());
            }
            return new ProfileAccess(user, new Contact(null, user.getName(), user.getEmail(), null),
                    new Account(null, null), null, null);
        }
        return profile;
    }

    /** The access rights are those of the profile. */
    public ProfileAccess getAccess() {
        return getProfile();
    }

    public String getName() {
        return getProfile().getUser().getName();
    }

    public String getUserName() {
        return getProfile().getUserName();
    }

    public String getFullName() {
        return getProfile().getFullName();
    }

    public String getUserJid() {
        return getProfile().getUser().getJid();
    }

    public PaymentClient getPaymentClient() {
        return paymentClient;
    }

    public XMPPTCPConnection getXmppConnection() {
        return xmppConnection;
    }

    public void setXmppConnection(XMPPTCPConnection xmppConnection) {
        this.xmppConnection = xmppConnection;
    }

    /**
     * Keeps the new photo in the profile table and, when the connection is signed in, publishes it
     * as the avatar of the user's vCard (on its own thread: the server is asked twice).
     */
    public void updatePhoto(XMPPTCPConnection connection, byte[] photo) {
        User user = getProfile().getUser();
        user.setPhoto(photo);
        if (user.getId() != null) {
            LocalDatabase.profile().updateProfile(user);
        }
        if (connection == null || !connection.isAuthenticated()) {
            return;
        }
        new Thread(() -> {
            try {
                VCardManager manager = VCardManager.getInstanceFor(connection);
                VCard vCard = manager.loadVCard();
                vCard.setAvatar(photo, "image/jpeg");
                manager.saveVCard(vCard);
            } catch (Exception e) {
                lib.logging.core.Logger.error("updatePhoto: " + e.getMessage());
            }
        }).start();
    }
}
