/*
 * Drives the profile page of the home screen (pager index 4) through choosing a language, backing
 * up to an S3 server, logging out against a local backend, and storing a camera picture. Several
 * singletons are shared across tests: the licence in LicenseManager, set by reflection; the XMPP
 * connection in ProfileManager; the local and documents databases; FileProvider's cache; and the
 * default locale. dropLicence resets each of them after every test. Tests that need servers start
 * them inside try/finally, so the servers and system properties are released even when an
 * assertion fails. Every test builds the activity through openProfileTab, because the teardown
 * calls home.destroy() without a null check.
 */
package com.belreto.en.QBitsToDo.monarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.belreto.backend.BackendStub;
import com.belreto.backend.S3Stub;
import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.documents.data.DocumentsData;
import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.profile.model.User;
import com.belreto.en.QBitsToDo.utils.JabberId;
import com.belreto.en.QbitsChat.utils.Utils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import core.base.app.main.license.LicenseManager;
import core.base.app.main.license.model.License;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Locale;
import java.util.UUID;
import org.jxmpp.jid.parts.Localpart;
import io.paperdb.Paper;

/** The profile tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /** The licence service grants none here; the profile tab's rows need one, so one is held. */
    private static void holdLicence() throws Exception {
        // Gson fills only the two given fields; the licence's other fields keep their default
        // values.
        License license = new Gson().fromJson("{\"email\":\"ana@example.com\",\"name\":\"Ana\"}", License.class);
        // The field is private, so setAccessible lets the licence be written straight into the
        // singleton.
        Field field = LicenseManager.class.getDeclaredField("license");
        field.setAccessible(true);
        field.set(LicenseManager.getInstance(), license);
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Captured when the test instance is created and restored in dropLicence, so a locale change
     * made during a test does not carry into the next one.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<HomeTabActivity> home;
    /**
     * Only signIn sets this; it stays null for tests that do not use XMPP.
     */
    private XMPPTCPConnection connection;

    @After
    public void dropLicence() throws Exception {
        home.destroy();
        if (connection != null) {
            connection.disconnect();
            // Removes the closed connection from the shared ProfileManager so the next test does
            // not pick it up.
            ProfileManager.getInstance().setXmppConnection(null);
        }
        LocalDatabase.getInstance().close();
        DocumentsData.getInstance().close();
        // FileProvider keeps each authority's roots in a static cache; the next test has other folders.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Locale.setDefault(locale);
        Field field = LicenseManager.class.getDeclaredField("license");
        field.setAccessible(true);
        // Setting the field back to null returns LicenseManager to having no licence for the next
        // test.
        field.set(LicenseManager.getInstance(), null);
    }

    private SettFragment openProfileTab() throws Exception {
        // The licence is held before setup() so it is already there when the profile page is first
        // created.
        holdLicence();
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.home_pager)).setCurrentItem(4);
        // Idling lets the pager create the fragment for page 4 before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettFragment) {
                return (SettFragment) fragment;
            }
        }
        // Reached when no SettFragment is attached, for example if the pager never created page 4.
        throw new AssertionError("no profile tab");
    }

    @Test
    public void spanishIsStoredAndApplied() throws Exception {
        SettFragment tab = openProfileTab();
        tab.requireView().findViewById(R.id.lenguajeclick).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppPreferences.isLanguage());
        // Paper stores "es_MX", while the resource configuration reports only the language "es".
        assertEquals("es_MX", Paper.book().read("language"));
        assertEquals("es", tab.getResources().getConfiguration().locale.getLanguage());
    }

    /** A new account signed in on .ci/run's prosody, as login leaves it in ProfileManager. */
    private String signIn() throws Exception {
        // Plain TCP to loopback port 15222 with security disabled, so no TLS handshake takes
        // place.
        XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder().setXmppDomain(JabberId.DOMAIN)
                .setHostAddress(InetAddress.getByName("127.0.0.1")).setPort(15222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        // An eight-character random suffix after "u", such as "u1a2b3c4d", keeps repeated runs
        // from clashing with an existing account.
        String user = "u" + UUID.randomUUID().toString().substring(0, 8);
        connection = new XMPPTCPConnection(config.build());
        connection.connect();
        // Smack refuses to create an account over an unencrypted connection unless this flag is
        // set.
        AccountManager.getInstance(connection).sensitiveOperationOverInsecureConnection(true);
        // Account creation needs a connection that is connected but not yet logged in, so it comes
        // before login.
        AccountManager.getInstance(connection).createAccount(Localpart.from(user), "secreta1");
        connection.login(user, "secreta1");
        ProfileManager.getInstance().setXmppConnection(connection);
        // The returned name is the user, "_" and the domain; the backup test uses this form to
        // find its uploaded objects.
        return user + "_" + JabberId.DOMAIN;
    }

    @Test
    public void backupUploadsBothDatabases() throws Exception {
        // The finally block clears the S3 endpoint property and stops the server whatever the
        // outcome.
        S3Stub s3 = LoginActivityTest.startS3(folder.getRoot());
        try {
            String name = signIn();
            // Adds a row so the documents database has content to upload.
            DocumentsData.getInstance().getWritableDatabase().execSQL(
                    "INSERT INTO Document VALUES (?, ?, ?)", new Object[]{"D1", 1, "{}"});
            SettFragment tab = openProfileTab();

            tab.requireView().findViewById(R.id.dbclick).performClick();
            // Waits until both zip objects exist in the "qbitsapp-cloud" bucket and the backup
            // flag has returned to false.
            LoginActivityTest.waitFor(() -> s3.object("qbitsapp-cloud", name + ".zip") != null
                    && s3.object("qbitsapp-cloud", "documents_" + name + ".zip") != null && !AppPreferences.isBackupState());
        } finally {
            System.clearProperty(Utils.S3_ENDPOINT_PROPERTY);
            s3.stop();
        }
    }

    @Test
    public void logoutReachesTheBackendAndClearsTheToken() throws Exception {
        BackendStub backend = BackendStub.start(0, new File(BackendStub.SEED));
        try {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
            // A token is set beforehand so the logout has one to clear.
            ApplicationSingleton.getInstance().setToken("token-1");
            SettFragment tab = openProfileTab();
            tab.requireView().findViewById(R.id.sesion).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The seeded first user gains a "loggedIn" field once the backend handles the logout,
            // and its value must be false.
            LoginActivityTest.waitFor(() -> backend.collection("users").get(0).getAsJsonObject().has("loggedIn"));
            assertFalse(backend.collection("users").get(0).getAsJsonObject().get("loggedIn").getAsBoolean());
            // The token is cleared 1.7 s after the backend's answer.
            LoginActivityTest.waitFor(() -> {
                // Each poll moves the main looper's clock forward 100 ms, so the 1.7 s delay
                // passes after about 17 polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return !ApplicationSingleton.getInstance().isLoggedIn();
            });
        } finally {
            backend.stop();
        }
    }

    @Test
    public void cameraPictureIsStoredScaledInTheProfile() throws Exception {
        User user = new User();
        user.setId("user-1");
        // A current user row must exist for the photo to be stored on it.
        LocalDatabase.profile().insert(user);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        // Registering a camera activity for ACTION_IMAGE_CAPTURE makes the capture intent
        // resolvable, so the tab can start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        SettFragment tab = openProfileTab();

        tab.requireView().findViewById(R.id.avatar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent the tab started for a result; receiveResult answers that same intent
        // later.
        Intent capture = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes a 1600x1200 picture into the file it was given.
        try (FileOutputStream out = new FileOutputStream(tab.getPhotoFile())) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the picture is read from the file the tab supplied
        // to the camera.
        shadowOf(home.get()).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        byte[] photo = LocalDatabase.profile().getCurrentUser().getPhoto();
        assertNotNull(photo);
        Bitmap stored = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // The 1600x1200 picture is stored as 200x150, a reduction by a factor of 8 on each side
        // that keeps the 4:3 ratio.
        assertEquals(200, stored.getWidth());
        assertEquals(150, stored.getHeight());
    }
}
