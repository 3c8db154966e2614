/*
 * Tests AppFirebaseMessagingService by passing RemoteMessage objects built from a data Bundle
 * directly to onMessageReceived, one test per action_session value. setUp starts BackendStub,
 * points ApiClient at it, stores session_enable and a token, sets a profile and creates the
 * service. Each test checks the effect of its push in VersionPreferences, ApplicationSingleton,
 * LocalDatabase, the server's collections or an S3Stub bucket. tearDown stops the server,
 * disconnects any XMPP connection left open and closes the database.
 */
package com.belreto.en.QBitsToDo.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.belreto.backend.BackendStub;
import com.belreto.backend.S3Stub;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QbitsChat.utils.Utils;
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.preferences.VersionPreferences;

/** Pushes delivered to the service as Firebase delivers them: a RemoteMessage of a data bundle. */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {
    private BackendStub backend;
    private AppFirebaseMessagingService service;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        // commit() writes synchronously, so the session flag is stored before the service is
        // created.
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", 0).edit().putBoolean("session_enable", true).commit();
        ApplicationSingleton.getInstance().setToken("session");
        ProfileManager.getInstance().setProfile(new Gson().fromJson("{\"id\":\"U1\",\"userName\":\"ana\"}", UserProfileResponse.class));
        // create() runs the service's onCreate, so the instance is ready before any push is
        // delivered.
        service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Each push reconnects the last XMPP user, if any; that connection is closed again.
        if (ConnectionManager.getInstance().getConnection() != null) {
            ConnectionManager.getInstance().getConnection().disconnect();
        }
        LocalDatabase.getInstance().close();
    }

    /**
     * Every push carries the message "Hola". extraParams is added only when given, so the logout
     * and checkinbox pushes carry none.
     */
    private void push(String action, String extraParams) {
        Bundle data = new Bundle();
        data.putString("action_session", action);
        data.putString("message", "Hola");
        if (extraParams != null) {
            data.putString("extraParams", extraParams);
        }
        service.onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void versionPushStoresTheVersion() {
        // The payload's versionCode of 42 is what must end up in VersionPreferences.
        push("qbits.todo.version", "{\"platform\":\"android\",\"appCode\":82,"
                + "\"versionCode\":42,\"versionName\":\"4.2\",\"updateType\":1}");
        assertEquals(42, VersionPreferences.getVersionCode());
    }

    @Test
    public void logoutPushClosesTheSession() {
        push("qbitsapp.todo.logout", null);
        assertFalse(ApplicationSingleton.getInstance().isLoggedIn());
    }

    @Test
    public void createActivityPushAddsTheActivity() {
        // Category C1 is inserted first because the createactivity payload refers to it by
        // categoryId.
        Category category = new Category();
        category.setCategoryId("C1");
        LocalDatabase.categories().insert(category);
        push("qbits.todo.createactivity", "{\"activityId\":\"A1\",\"categoryId\":\"C1\",\"title\":\"Inventario\","
                + "\"description\":\"\",\"notes\":[]}");
        assertNotNull(LocalDatabase.activities().get("A1"));
    }

    @Test
    public void createActivityPushWithoutNotesKeepsItsSettings() {
        Category category = new Category();
        category.setCategoryId("C1");
        LocalDatabase.categories().insert(category);
        // This payload has no notes key at all, unlike the empty array above, and the activity
        // must still keep its location "Sala 2".
        push("qbits.todo.createactivity", "{\"activityId\":\"A3\",\"categoryId\":\"C1\",\"title\":\"Ronda\","
                + "\"description\":\"\",\"location\":\"Sala 2\"}");
        assertEquals("Sala 2", LocalDatabase.activities().get("A3").getLocation());
    }

    @Test
    public void inboxPushStoresTheWaitingMessages() throws Exception {
        // A message waits undelivered on the server; the checkinbox push must fetch it. The stored
        // sender is expanded from u-1 to a full chat address with the Smack resource.
        backend.collection("messages").add(JsonParser.parseString("{\"from\":\"u-1\",\"messageId\":\"u-1.1\",\"delivered\":false}"));
        push("qbitsapp.todo.checkinbox", null);
        // The fetch completes asynchronously, so the test polls until the message table is not
        // empty.
        LoginActivityTest.waitFor(() -> !LocalDatabase.messageDao().getAll().isEmpty());
        assertEquals("u-1@chat.example/Smack", LocalDatabase.messageDao().get("u-1.1").from);
    }

    @Test
    public void headerImageUploadMarksTheNoteUploaded() throws Exception {
        // LoginActivityTest.startS3 serves the temp folder; the finally block clears the S3
        // endpoint property and stops the server even when an assertion fails.
        S3Stub s3 = LoginActivityTest.startS3(folder.getRoot());
        try {
            Category category = new Category();
            category.setCategoryId("C1");
            LocalDatabase.categories().insert(category);
            byte[] image = {9, 8, 7};
            // The header image is written at the local path for source "img-1", so the upload
            // reads these three bytes.
            File header = AppUtils.getFile("img-1");
            Files.write(header.toPath(), image);
            push("qbits.todo.createactivity", "{\"activityId\":\"A2\",\"categoryId\":\"C1\",\"title\":\"Portada\",\"description\":\"\","
                    + "\"notes\":[{\"noteType\":\"38ABA34C-91CF-4A6F-90B0-D25DA036EA36\",\"source\":\"img-1\",\"noteId\":\"N9\",\"extraData1\":\"imageIsHeader\"}]}");
            // Polls up to 200 times at 25 ms (5 s) while N9's content path is empty. This requires
            // N9 to exist once onMessageReceived returns; a null note would throw here.
            for (int i = 0; i < 200 && LocalDatabase.notes().get("N9").getContentPath().isEmpty(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ActivityNote note = LocalDatabase.notes().get("N9");
            assertEquals(header.getAbsolutePath(), note.getContentPath());
            assertFalse(note.hasUploadFailed());
            // The uploaded object is read back from bucket qbitsapp-cloud, key img-1, and must
            // match the local bytes.
            assertArrayEquals(image, Files.readAllBytes(s3.object("qbitsapp-cloud", "img-1").toPath()));
        } finally {
            System.clearProperty(Utils.S3_ENDPOINT_PROPERTY);
            s3.stop();
        }
    }
}
