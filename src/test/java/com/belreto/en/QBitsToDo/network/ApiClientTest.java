/*
 * End-to-end tests of the ApiClient singleton against a BackendStub server. Before each test the
 * server is loaded from BackendStub.SEED on a free port, and ApiClient.BASE_URL_PROPERTY is
 * pointed at it. Each asynchronous call receives an Outcome, which implements all three callback
 * interfaces and reduces every callback to a result or a failure message. await() then blocks
 * through LoginActivityTest.waitFor until the latch has dropped. Some tests change the server
 * first, by adding to a collection, approving payments or stopping it, to reach the other outcome.
 */
package com.belreto.en.QBitsToDo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import com.belreto.en.QBitsToDo.pagos.model.Payment;
import com.belreto.en.QBitsToDo.pagos.model.Token;
import com.belreto.en.QBitsToDo.pagos.model.Transaction;
import com.belreto.en.QBitsToDo.qbits.model.ChatMessage;
import com.belreto.en.QBitsToDo.school.model.InboxResponse;
import com.belreto.en.QBitsToDo.tigres.model.News;
import com.belreto.en.QBitsToDo.waiter.model.OrderDetailsResponse;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import core.backend.api.auth.session.model.LoginResponse;

/** ApiClient against the backend's stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendStub backend;
    private final ApiClient api = ApiClient.getInstance();

    /** Waits for one outcome of a call and keeps it. */
    static class Outcome implements ApiClient.ResponseCallback, ApiClient.LoginResultListener, ApiClient.LogoutStatusCallback {
        /**
         * Count of one: the first callback releases await(). A later callback would still
         * overwrite result and failure, since countDown on zero does nothing.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Object result;
        String failure;

        Outcome await() throws InterruptedException {
            LoginActivityTest.waitFor(() -> done.getCount() == 0);
            return this;
        }

        /**
         * Exactly one of the two is non-null after a callback: result on success paths, failure on
         * failure paths.
         */
        private void end(Object result, String failure) {
            this.result = result;
            this.failure = failure;
            done.countDown();
        }

        public void onFinished(Object result) {
            end(result, null);
        }

        public void onFailed(String message) {
            end(null, message);
        }

        /**
         * The no-argument callbacks carry no data, so they record fixed markers; loginOutcomes
         * expects "finished" and "failed" from logout.
         */
        public void onFinished() {
            end("finished", null);
        }

        public void onFailed() {
            end(null, "failed");
        }

        public void onLoginSuccess(LoginResponse response) {
            end(response, null);
        }

        /**
         * A login can succeed without a licence; this is recorded as a result, not a failure, and
         * is what the correct-password login in loginOutcomes produces.
         */
        public void onNoLicenseFound() {
            end("no licence", null);
        }

        public void onLoginFailedWithMessage(String message) {
            end(null, message);
        }

        public void onLoginFailed() {
            end(null, "login failed");
        }

        /**
         * The message is prefixed so a previous-session outcome cannot be mistaken for a plain
         * login failure.
         */
        public void onPreviousActiveSession(String message) {
            end(null, "previous session: " + message);
        }
    }

    @Before
    public void startBackend() throws Exception {
        // Port 0 picks a free port; the base URL is built from backend.port() and ends with a
        // slash.
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The first banner from the seed has id 656. The second banner's id is passed to getNews,
     * which returns one item titled "Nueva temporada" with news level 657.
     */
    @Test
    public void bannersNameTheNewsTypesAndNewsComeByType() throws Exception {
        Outcome banners = new Outcome();
        api.getBanners(banners);
        List<News> list = (List<News>) banners.await().result;
        assertEquals(Integer.valueOf(656), list.get(0).getNewsId());

        Outcome news = new Outcome();
        api.getNews(list.get(1).getNewsId(), news);
        List<News> items = (List<News>) news.await().result;
        assertEquals(1, items.size());
        assertEquals("Nueva temporada", items.get(0).getTitle());
        assertEquals(657, items.get(0).getNewsLevel());
    }

    @Test
    public void loginOutcomes() throws Exception {
        // A wrong password arrives through the failure path with the server's message. The right
        // password ends in onNoLicenseFound. Logout of the same user finishes, and logout of an
        // unknown user fails.
        Outcome wrong = new Outcome();
        api.login("ana@example.com", "otra", "", wrong);
        assertEquals("Usuario o contraseña incorrectos", wrong.await().failure);

        Outcome right = new Outcome();
        api.login("ana@example.com", "secreta1", "", right);
        assertEquals("no licence", right.await().result);

        Outcome logout = new Outcome();
        api.logout("ana@example.com", false, logout);
        assertEquals("finished", logout.await().result);
        Outcome unknown = new Outcome();
        api.logout("nadie@example.com", false, unknown);
        assertEquals("failed", unknown.await().failure);
    }

    @Test
    public void sentMessageWaitsInTheInboxOnce() throws Exception {
        ChatMessage message = new ChatMessage();
        message.setFrom("u-1");
        message.setTo("u-2");
        message.setBody("hola");
        // send takes no callback, so the test polls the messages collection up to 100 times at 50
        // ms (5 s) until the message has reached the server.
        api.send(message);
        for (int i = 0; i < 100 && backend.collection("messages").size() == 0; i++) {
            Thread.sleep(50);
        }

        Outcome inbox = new Outcome();
        api.fetchInbox("https://inbox.app.example/", true, inbox);
        // The first fetch returns the single message with id u-1.1, and the second returns none,
        // so a fetch does not hand out the same message twice.
        InboxResponse response = (InboxResponse) inbox.await().result;
        assertEquals(1, response.getMessages().size());
        assertEquals("u-1.1", response.getMessages().get(0).getMessageId());

        Outcome again = new Outcome();
        api.fetchInbox("https://inbox.app.example/", true, again);
        assertEquals(0, ((InboxResponse) again.await().result).getMessages().size());
    }

    @Test
    public void paymentsAreDeclinedUnlessApproved() throws Exception {
        // Payments start out declined. The token request fails with "Pago rechazado", while a
        // declined charge still arrives as a Transaction result carrying "Transacción declinada".
        Outcome token = new Outcome();
        api.requestToken(token);
        assertEquals("Pago rechazado", token.await().failure);
        Outcome declined = new Outcome();
        api.pay("key", "client", new Payment("card", "100", "ref"), declined);
        assertEquals("Transacción declinada", ((Transaction) declined.await().result).getMessage());

        // After approvePayments(true), the token has an access token and the charge succeeds,
        // echoing the amount "10000".
        backend.approvePayments(true);
        Outcome approvedToken = new Outcome();
        api.requestToken(approvedToken);
        assertNotNull(((Token) approvedToken.await().result).getAccess_token());
        Outcome paid = new Outcome();
        api.pay("key", "client", new Payment("card", "10000", "ref"), paid);
        Transaction transaction = (Transaction) paid.await().result;
        assertEquals("Cargo exitoso", transaction.getMessage());
        assertEquals("10000", transaction.getMessageObject().getAmount());
    }

    @Test
    public void discountAndOrderComeFromTheStore() throws Exception {
        Outcome discount = new Outcome();
        // The discount arrives as a Double (254.5 from the seed). order-1 yields order 77, whose
        // first detail's first extra has price "5".
        api.applyDiscount("https://inbox.service.example/MainApp/", true, "act-1", discount);
        assertEquals(254.5, (Double) discount.await().result, 0.001);

        Outcome order = new Outcome();
        api.getOrderDetails("order-1", order);
        OrderDetailsResponse details = (OrderDetailsResponse) order.await().result;
        assertEquals("77", details.getOrderId());
        assertEquals("5", details.getDetails().get(0).getOrderExtras().get(0).getExtra().getPrice());
    }

    @Test
    public void errorBodyMessageAndTransportFailureReachTheCallback() throws Exception {
        Outcome missing = new Outcome();
        // For order-9 the failure message is taken from the error body, "Sin datos".
        api.getOrderDetails("order-9", missing);
        assertEquals("Sin datos", missing.await().failure);

        // The licence list holds modules, but not the app's module 82: the pick is null, not a failure
        backend.collection("licenseModules").add(JsonParser.parseString("{\"email\":\"ana@example.com\",\"id\":5}"));
        // picked starts as "none", so the null check passes only if onFinished ran with null. If
        // onFailed ran instead, picked would stay "none" and the assertion would fail.
        final Object[] picked = {"none"};
        final CountDownLatch licence = new CountDownLatch(1);
        ApiManager.getInstance().getLicenseQBitsAppModule("ana@example.com", new ApiClient.LicenseCallback() {
            public void onFinished(LicenseModule module) {
                picked[0] = module;
                licence.countDown();
            }

            public void onFailed() {
                licence.countDown();
            }
        });
        LoginActivityTest.waitFor(() -> licence.getCount() == 0);
        assertEquals(null, picked[0]);

        // With the server stopped, the call fails at the transport level: failure is set and
        // result stays null.
        backend.stop();
        Outcome unreachable = new Outcome();
        api.getBanners(unreachable);
        assertNotNull(unreachable.await().failure);
        assertEquals(null, unreachable.result);
    }
}
