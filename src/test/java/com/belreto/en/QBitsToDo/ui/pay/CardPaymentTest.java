/*
 * Robolectric tests of paying from a task's action sheet. setUp sets a signed-in profile through
 * ProfileManager, starts BackendStub with ApiClient pointed at it, and builds a plain host
 * activity. payableSheet() seeds a task, a billing of 120 with one affiliation and one saved card,
 * then opens the sheet through TaskBottomSheets and taps its payments row. With default settings
 * the backend declines payments; approvePayments(true) lets one through, after which the tests
 * expect a stored transaction, the paid amount, a PNG receipt and a place notification. The last
 * test seeds an order and checks that the same row opens TicketActivity with the order totals.
 */
package com.belreto.en.QBitsToDo.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.PaymentCard;
import com.belreto.en.QBitsToDo.monarch.TaskBottomSheets;
import com.belreto.en.QBitsToDo.ui.BottomsheetdialogFragment;
import com.belreto.en.QBitsToDo.waiter.TicketActivity;
import com.belreto.en.QBitsToDo.reservation.MenuFragment;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.belreto.en.QBitsToDo.reservation.ReservationMenuTest.waitFor;

/**
 * Paying a task from its sheet against the card gateway stand-in (declined unless approved), and
 * opening an order's ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {
    /**
     * One affiliation for place P7; the approved-payment test expects that place to be notified at
     * places/P7/notify.
     */
    private static final String AFFILIATIONS = "[{\"discountApplies\":false,\"affiliationType\":\"PTE\",\"placeId\":\"P7\",\"itemId\":\"I1\",\"userId\":\"U1\",\"affiliationNumber\":\"1234\"}]";
    private BackendStub backend;
    private AppCompatActivity host;
    /**
     * Filled in by payableSheet() so that the billing row can be looked up again after payment.
     */
    private String paidTaskId;

    @Before
    public void setUp() throws Exception {
        // Signed in: the profile brings the payment client the sheet pays with.
        ProfileManager.getInstance().setProfile(new Gson().fromJson(
                "{\"id\":\"U1\",\"userName\":\"ana\",\"name\":\"Ana\",\"clientId\":\"CL1\",\"origin\":\"APP\"}", UserProfileResponse.class));
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        LocalDatabase.getInstance().close();
    }

    /**
     * Inserts the category before the task that refers to it. moduleId is empty for the payment
     * tests and holds the order ID in the ticket test.
     */
    private static Activity task(String category, String moduleId) {
        Category kind = new Category();
        kind.setCategoryId(category);
        kind.setIconName("clock");
        LocalDatabase.categories().insert(kind);
        Activity task = new Activity();
        task.setTitle("Consumo mesa 4");
        task.setCategoryID(category);
        task.setModuleID(moduleId);
        task.setStartDate("2024-03-05T09:30:00");
        task.setEndDate("2024-03-05T10:30:00");
        LocalDatabase.activities().insert(task);
        return task;
    }

    private BottomsheetdialogFragment payableSheet() {
        Activity t = task("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C", "");
        paidTaskId = t.getActivityID();
        ActivityBilling billing = new ActivityBilling();
        billing.setActivityId(t.getActivityID());
        billing.setAmount("120");
        // Empty discount and amount-paid values mean nothing has been paid yet, so the full 120 is
        // due.
        billing.setDiscount("");
        billing.setAmountPaid("");
        billing.setTotalAmount("120");
        billing.setAffiliations(AFFILIATIONS);
        billing.setBillingJson(AFFILIATIONS);
        LocalDatabase.billing().insert(billing);
        PaymentCard card = new PaymentCard();
        card.setBovedaCardID("C1");
        card.setAlias("Nómina");
        card.setNumber("**** 0000");
        // A single saved card, so the card chooser in the approved test has exactly one entry.
        LocalDatabase.cards().insert(card);
        TaskBottomSheets.INSTANCE.showActionSheet(t, host);
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the sheet is the only fragment on the host, so it is at index 0.
        BottomsheetdialogFragment sheet = (BottomsheetdialogFragment) host.getSupportFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.layout_payments).performClick();
        return sheet;
    }

    @Test
    public void theGatewayDeclinesAndTheSheetSaysSo() throws Exception {
        payableSheet();

        // Polls until the decline toast appears, because the gateway answers off the main thread.
        waitFor(() -> "Pago rechazado".equals(ShadowToast.getTextOfLatestToast()));
        // A declined payment records no transaction.
        assertEquals(0, backend.collection("transactions").size());
        // The dialog shown during payment must be closed after the decline.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anApprovedPaymentBuildsTheReceiptAndNotifiesThePlace() throws Exception {
        backend.approvePayments(true);
        payableSheet();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog cards = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses position 0, the one seeded card, which starts the charge.
        cards.getListView().performItemClick(null, 0, 0);

        File receipts = new File(host.getFilesDir(), "receipts");
        // Waits for the place notification before checking the transaction, the stored amount and
        // the receipt.
        waitFor(() -> backend.collection("places").toString().contains("places/P7/notify"));
        assertEquals(1, backend.collection("transactions").size());
        // The paid amount is stored as the total formatted as a double: 120 becomes "120.0".
        assertEquals("120.0", LocalDatabase.billing().getByActivityID(paidTaskId).getAmountPaid());
        // Exactly one receipt file, a PNG, is written to the app's receipts folder.
        assertTrue(receipts.list().length == 1 && receipts.list()[0].endsWith(".png"));
    }

    @Test
    public void orderDetailsOpenTheTicket() throws Exception {
        // Order O5 has one line: quantity 2 of an item priced 50, with one extra priced 10.
        backend.collection("orders").add(JsonParser.parseString("{\"id\":\"O5\",\"data\":{\"orderId\":\"O5\",\"orderInfo\":{\"flwrType\":false},"
                + "\"details\":[{\"qty\":\"2\",\"note\":\"\",\"menu\":{\"name\":\"Torta\",\"price\":\"50\"},"
                + "\"orderExtras\":[{\"extra\":{\"name\":\"Queso\",\"price\":\"10\"}}]}]}}"));
        // The module ID "O5" ties the task to the seeded order, so the payments row opens its
        // ticket.
        Activity t = task("EDD4892E-9F29-4897-A92E-426E1CABA7B0", "O5");
        TaskBottomSheets.INSTANCE.showActionSheet(t, host);
        shadowOf(Looper.getMainLooper()).idle();
        BottomsheetdialogFragment sheet = (BottomsheetdialogFragment) host.getSupportFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.layout_payments).performClick();

        // Waits for the start of an activity, because the order is fetched from the backend
        // asynchronously.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ORDN", started.getStringExtra("type"));
        // Worked total: 2 × (50 + 10) = 120 and a quantity of 2, read from MenuFragment's static
        // fields.
        assertEquals(120.0, MenuFragment.totalAmount, 0.001);
        assertEquals(2, MenuFragment.totalQuantity);
    }
}
