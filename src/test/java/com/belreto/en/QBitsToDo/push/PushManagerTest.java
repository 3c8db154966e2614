/*
 * Tests that PushManager.INSTANCE.registerToken sends a token to BackendStub and that
 * AppPreferences ends up holding it. awaitToken polls until the stored token equals the expected
 * one. After two registrations, the server's push collection must hold two entries, the second
 * carrying token-2, and only the newer token stays in preferences.
 */
package com.belreto.en.QBitsToDo.push;

import static org.junit.Assert.assertEquals;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import com.belreto.en.QBitsToDo.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A refreshed push token reaches the backend and is kept once the backend has it. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        // Points ApiClient at this test's server, so registrations land in its push collection.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void awaitToken(String token) throws InterruptedException {
        // Registration completes asynchronously, so the test polls until the stored token matches;
        // equals is called on the stored value, not on the argument.
        LoginActivityTest.waitFor(() -> AppPreferences.getFirebaseToken().equals(token));
    }

    @Test
    public void tokensAreRegisteredThenReplaced() throws Exception {
        PushManager.INSTANCE.registerToken("token-1");
        awaitToken("token-1");
        assertEquals("token-1", AppPreferences.getFirebaseToken());

        PushManager.INSTANCE.registerToken("token-2");
        awaitToken("token-2");
        assertEquals("token-2", AppPreferences.getFirebaseToken());
        // Both registrations reach the server: a new token adds an entry rather than replacing the
        // first one.
        assertEquals(2, backend.collection("push").size());
        assertEquals("token-2", backend.collection("push").get(1).getAsJsonObject().get("token").getAsString());
    }
}
