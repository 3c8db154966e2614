package com.belreto.en.QBitsToDo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.backend.BackendStub;
import com.belreto.backend.S3Stub;
import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.activity.RestorationActivity;
import com.belreto.en.QBitsToDo.chat.ChatActivity;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.documents.data.DocumentsData;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ServiceCredential;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.push.AppFirebaseMessagingService;
import com.belreto.en.QBitsToDo.utils.JabberId;
import com.belreto.en.QBitsToDo.utils.ZipUtils;
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager;
import com.belreto.en.QbitsChat.utils.Utils;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.shadows.ShadowToast;

import app.preferences.VersionPreferences;

import java.io.File;
import java.net.InetAddress;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import core.backend.api.auth.session.SessionManager;
import core.backend.api.auth.session.model.LoginResponse;
import shared.license.api.service.LicenseApiClient;

/** The login pager against the REST and licence stand-ins, in English (server messages untranslated). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Started fresh before each test from its seed file and stopped afterwards; its users
     * collection is read directly to check what the backend stored.
     */
    BackendStub backend;
    LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls up to 500 times at 20 ms each, about 10 s in total, idling the main looper every round
     * so callbacks posted from other threads run. It fails with "timed out" if the condition never
     * holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The page of the pager that holds view. */
    View page(int id) {
        View v = activity.findViewById(id);
        // Walks up the parent chain until it reaches the pager's direct child, so the view with
        // the given id must sit inside the pager.
        while (v.getParent() != activity.viewPager) {
            v = (View) v.getParent();
        }
        return v;
    }

    void logIn(String email, String password) {
        // Page 4 holds the sign-in form that the username, password and sign-in button belong to.
        activity.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.username)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog has been shown and when the latest dialog has no
        // message view.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void wrongThenRightPasswordShowEachMessage() throws Exception {
        logIn("ana@example.com", "otraclave");
        waitFor(() -> "Usuario o contraseña incorrectos".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(350); // the sign-in button drops taps closer than 300 ms
        logIn("ana@example.com", "secreta1");
        String noLicence = activity.getString(R.string.login_message_no_license_found);
        waitFor(() -> noLicence.equals(dialogMessage()));
        assertFalse(LoginActivity.loginInProgress);
    }

    @Test
    public void emailAndPasswordRules() throws Exception {
        // A valid address needs a dot in its domain and no spaces.
        assertTrue(activity.isEmailValid("ana.maria@example.com"));
        assertFalse(activity.isEmailValid("ana@example"));
        assertFalse(activity.isEmailValid("ana example.com"));

        // Four characters fail the password rule and five pass, so the second attempt reaches the
        // email check. Both errors are set on the fields synchronously, with no waiting.
        logIn("ana@example.com", "abcd");
        EditText password = activity.findViewById(R.id.password);
        assertEquals(activity.getString(R.string.error_invalid_password), password.getError().toString());
        Thread.sleep(350); // the sign-in button drops taps closer than 300 ms
        logIn("ana@example", "abcde");
        EditText user = activity.findViewById(R.id.username);
        assertEquals(activity.getString(R.string.invalid_email), user.getError().toString());
    }

    @Test
    public void signUpIsRefusedByTheLicenceService() throws Exception {
        // Starting sign-up moves the pager to the email page, whose next button must advance the
        // pager to page 2.
        activity.findViewById(R.id.registrarme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.correo)).setText("nuevo@example.com");
        // page() limits the lookup to one page because each page has its own view with the id
        // next.
        page(R.id.correo).findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());

        ((EditText) activity.findViewById(R.id.name)).setText("Luis");
        ((EditText) activity.findViewById(R.id.paterno)).setText("Pérez");
        ((CheckBox) activity.findViewById(R.id.terminoscheck)).setChecked(true);
        page(R.id.name).findViewById(R.id.next).performClick();
        waitFor(() -> LicenseApiClient.REFUSAL.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void forgotPasswordLinkOpensTheScreenThatReachesTheBackend() throws Exception {
        activity.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.forget).performClick();
        // The screen is opened for a result, and the intent is reused to build the screen itself.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        ((EditText) forgot.findViewById(R.id.forgot_email)).setText("ana@example.com");
        forgot.findViewById(R.id.forgot_send).performClick();
        // The first send asks the backend for a code, and the code form appears once it answers.
        waitFor(() -> forgot.findViewById(R.id.forgot_code_form).getVisibility() == View.VISIBLE);
        String code = backend.collection("users").get(0).getAsJsonObject().get("passCode").getAsString();

        ((EditText) forgot.findViewById(R.id.forgot_code)).setText(code);
        ((EditText) forgot.findViewById(R.id.forgot_pass)).setText("nueva123");
        ((EditText) forgot.findViewById(R.id.forgot_confirm_pass)).setText("nueva123");
        forgot.findViewById(R.id.forgot_send).performClick();
        // The second send, with the code and matching passwords, resets the password. Success is
        // reported as RESULT_OK, and the result intent carries the email back.
        waitFor(() -> shadowOf(forgot).getResultCode() == android.app.Activity.RESULT_OK);
        assertEquals("nueva123", backend.collection("users").get(0).getAsJsonObject().get("password").getAsString());
        assertEquals("ana@example.com", shadowOf(forgot).getResultIntent().getStringExtra("signUpUser"));
    }

    /** Starts the S3 stand-in on folder, points the app's S3 client at it and stores the two AWS keys the client reads. */
    public static S3Stub startS3(File folder) throws Exception {
        // Port 0 picks a free port, and the endpoint property routes the app's S3 client to it.
        S3Stub s3 = S3Stub.start(0, folder);
        System.setProperty(Utils.S3_ENDPOINT_PROPERTY, "http://127.0.0.1:" + s3.port());
        // Each credential uses the key name as both its id and its password and is stored under
        // the service AWS; the restore test later counts these two rows.
        for (String key : new String[]{"access-key", "secret-key"}) {
            ServiceCredential credential = new ServiceCredential();
            credential.setCredentialId(key);
            credential.setServiceName("AWS");
            credential.setPassword(key);
            LocalDatabase.vault().insert(credential);
        }
        return s3;
    }

    /** A new account on .ci/run's prosody and the backend's answer that grants its sign-in. */
    static LoginResponse newAccount() throws Exception {
        // Port 15222 must match the XMPP server that runs outside the test.
        System.setProperty("xmpp.port", "15222");
        // A random 8-character user name means each run registers a new account.
        String user = "u" + UUID.randomUUID().toString().substring(0, 8);
        XMPPTCPConnection registration = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(JabberId.DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1")).setPort(15222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        registration.connect();
        // Allows account creation over the plain connection, which has security disabled.
        AccountManager.getInstance(registration).sensitiveOperationOverInsecureConnection(true);
        AccountManager.getInstance(registration).createAccount(Localpart.from(user), "secreta1");
        registration.disconnect();
        // The response is built locally, holding the new account's jid address and a dummy token,
        // in the shape the backend returns for a granted login.
        return new Gson().fromJson("{\"jid\":{\"address\":\"" + user + "@" + JabberId.DOMAIN + "\"},\"token\":\"t-1\"}", LoginResponse.class);
    }

    /** Behind the licence: a granted sign-in keeps the session, connects to the XMPP server (.ci/run's prosody) and, with no backup found, opens home. */
    @Test
    public void loginSuccessConnectsAndOpensHome() throws Exception {
        LoginResponse response = newAccount();
        String jid = response.getJid().getAddress();
        // Calls the callback directly with the granted response, bypassing the form and the
        // licence check.
        new LoginResultCallback(activity, "secreta1").onLoginSuccess(response);
        // Peeking leaves the started intent queued for the assertion on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ConnectionManager.getInstance().getConnection().isAuthenticated());
        assertEquals(response, SessionManager.getInstance().getSession());

        // the session is the device's: a chat stays open and a push is processed
        Activity task = new Activity();
        task.setActivityID("A1");
        LocalDatabase.activities().insert(task);
        // A1 is stored first so the chat has an activity row, and the members JSON names the
        // signed-in user.
        Intent chat = new Intent(activity, ChatActivity.class).putExtra("activityId", "A1")
                .putExtra("members", "[{\"memberJID\":\"" + jid + "\"}]")
                .putExtra("startDate", "2024-03-01T10:00:00.000Z").putExtra("INMOBILIARIA", "0");
        assertFalse(Robolectric.buildActivity(ChatActivity.class, chat).setup().get().isFinishing());
        Bundle data = new Bundle();
        data.putString("action_session", "qbits.todo.version");
        data.putString("extraParams", "{\"platform\":\"android\",\"appCode\":82,\"versionCode\":42,\"versionName\":\"4.2\",\"updateType\":1}");
        // A version push arrives in the data bundle, and its versionCode of 42 must end up in the
        // version preferences.
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        assertEquals(42, VersionPreferences.getVersionCode());
        // This test cleans up its own XMPP connection and database, because tearDown stops only
        // the backend.
        ConnectionManager.getInstance().getConnection().disconnect();
        LocalDatabase.getInstance().close();
    }

    /** Behind the licence: the XMPP login finds the user's backup on the S3 stand-in and offers it; Restore brings its rows back. */
    @Test
    public void loginWithABackupOffersItAndRestoreBringsTheRowsBack() throws Exception {
        S3Stub s3 = startS3(activity.getCacheDir());
        try {
            LoginResponse response = newAccount();
            // Archive names use the jid with @ replaced by _.
            String name = response.getJid().getAddress().replace("@", "_");
            // The profile tab's backup: both archives on the server only, as a new phone finds them.
            DocumentsData.getInstance().getWritableDatabase();
            File bucket = new File(activity.getCacheDir(), "qbitsapp-cloud");
            bucket.mkdirs();
            // The zipped main database already holds the two AWS credentials stored by startS3,
            // and the restore must bring them back.
            ZipUtils.zip(new File(bucket, name + ".zip").getPath(), activity.getDatabasePath("QBitsApp.db").getPath());
            ZipUtils.zip(new File(bucket, "documents_" + name + ".zip").getPath(), activity.getDatabasePath(DocumentsData.getDatabaseName()).getPath());

            activity.viewPager.setCurrentItem(4);
            shadowOf(Looper.getMainLooper()).idle();
            // On the sign-in page, the granted login finds the archives and starts the restoration
            // screen instead of home.
            new LoginResultCallback(activity, "secreta1").onLoginSuccess(response);
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent offer = shadowOf(activity).getNextStartedActivity();
            assertEquals(RestorationActivity.class.getName(), offer.getComponent().getClassName());

            // The local database is closed and deleted so that any restored rows can only come
            // from the archive.
            LocalDatabase.getInstance().close();
            activity.deleteDatabase("QBitsApp.db");
            RestorationActivity restoration = Robolectric.buildActivity(RestorationActivity.class, offer).setup().get();
            restoration.findViewById(R.id.restoration_restore).performClick();
            waitFor(restoration::isFinishing);
            // Both AWS credentials are back, and the restoration-failed toast was never shown.
            assertEquals(2, LocalDatabase.vault().getServiceName("AWS").size());
            assertFalse(ShadowToast.showedToast(activity.getString(R.string.restoration_failed)));
        } finally {
            ConnectionManager.getInstance().getConnection().disconnect();
            System.clearProperty(Utils.S3_ENDPOINT_PROPERTY);
            s3.stop();
            LocalDatabase.getInstance().close();
            DocumentsData.getInstance().close();
        }
    }
}
