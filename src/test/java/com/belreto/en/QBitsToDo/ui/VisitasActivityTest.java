/*
 * Robolectric tests of VisitasActivity, the visit form. setUp starts a local BackendStub and
 * points ApiClient at it through a system property, registers the Contacts provider under the
 * contacts authority, stores a signed-in profile, and uses reflection to put a License with a Plan
 * into the LicenseManager singleton; tearDown stops the backend, clears that field and closes the
 * database. One test adds two To guests and removes one. The other saves a visit and checks the
 * Check-In and Check-Out child activities made for each guest, plus the mail record for the
 * e-mail-only guest.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ItemUpdateEvent;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.profile.model.User;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import core.base.app.main.license.LicenseManager;
import core.base.app.main.license.model.License;

/** The visit form saved with a To guest and an e-mail-only guest from the device contacts. */
@RunWith(RobolectricTestRunner.class)
public class VisitasActivityTest {

    /** The device's contacts: one person with an e-mail address. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded, so Robolectric can serve queries to it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Serves only two URIs: the contacts list gives one row with _id 1, and the e-mail table
         * gives one display name with its address in the data1 column. Any other URI returns null,
         * so callers must handle a null cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
                cursor.addRow(new Object[]{"1"});
                return cursor;
            }
            if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
                cursor.addRow(new Object[]{"Ana Ruiz", "ana@example.com"});
                return cursor;
            }
            return null;
        }

        /**
         * The remaining abstract operations are no-ops; the form only reads contacts.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through port() for the
        // base URL.
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        // Set before any activity is built, so the API client the form creates uses the local
        // backend.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        User user = new User();
        user.setId("U1");
        user.setName("Eva");
        // Stores user U1 as the signed-in profile that the form reads.
        LocalDatabase.profile().updateProfile(user);
        // a granted licence (the licence service's stand-in grants none)
        Field field = LicenseManager.class.getDeclaredField("license");
        field.setAccessible(true);
        License license = new License();
        // License.plan is private, so it is also set by reflection; a License without a Plan would
        // leave plan-based checks with null.
        Field plan = License.class.getDeclaredField("plan");
        plan.setAccessible(true);
        plan.set(license, new License.Plan());
        field.set(LicenseManager.getInstance(), license);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Clears the singleton's licence so that the granted one does not carry into later tests
        // in the same JVM.
        Field field = LicenseManager.class.getDeclaredField("license");
        field.setAccessible(true);
        field.set(LicenseManager.getInstance(), null);
        LocalDatabase.getInstance().close();
    }

    @Test
    public void removingAToGuestLeavesTheOthers() {
        Category category = new Category();
        category.setCategoryId("CAT-VISIT");
        Place place = new Place();
        place.setPlaceID("P1");
        Intent intent = new Intent().putExtra("Category", category).putExtra("Place", place);
        VisitasActivity activity = Robolectric.buildActivity(VisitasActivity.class, intent).setup().get();
        HashMap<String, String> listAdd = new HashMap<>();
        listAdd.put("luis@chat", "C-LUIS");
        listAdd.put("eva@chat", "C-EVA");
        // Delivers the contact picker's result directly with request and result code 99; listAdd
        // maps each chat JID to a contact ID.
        activity.onActivityResult(99, 99, new Intent().putExtra("listAdd", listAdd));

        // Removes the guest at position 0. HashMap order is unspecified, so the test checks only
        // that the For badge drops from 2 to 1, not which guest was removed.
        activity.onItemUpdate(new ItemUpdateEvent(0, 0));
        assertEquals("1", ((TextView) activity.findViewById(R.id.button_for).findViewById(R.id.badge_textview)).getText().toString());
    }

    @Test
    public void savingAVisitStoresCheckInAndOutPerGuestAndInvitesTheEmailGuest() throws Exception {
        Category category = new Category();
        category.setCategoryId("CAT-VISIT");
        category.setName("Visitas");
        Place place = new Place();
        place.setPlaceID("P1");
        place.setName("Oficina");
        place.setFormattedAddress("Calle 1");
        Intent intent = new Intent().putExtra("Category", category).putExtra("Place", place);
        VisitasActivity activity = Robolectric.buildActivity(VisitasActivity.class, intent).setup().get();

        // To guest, as the contact picker hands it back (result code 99)
        HashMap<String, String> listAdd = new HashMap<>();
        listAdd.put("luis@chat", "C-LUIS");
        activity.onActivityResult(99, 99, new Intent().putExtra("listAdd", listAdd));
        // e-mail-only guest, picked from the device contacts
        activity.contactsWithoutTodo.add(activity.allContacts.get(0));
        activity.titleInput.setText("Revisión");
        // Tapping the accept menu item saves the visit and sends the invitation asynchronously.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));

        // Waits until the backend has recorded exactly one mail, which means the save has
        // finished, before the local rows are read.
        LoginActivityTest.waitFor(() -> backend.collection("mail").size() == 1);
        Activity visit = null;
        List<String> items = new ArrayList<>();
        // Finds the parent visit by title; if no row matches, visit stays null and the loop below
        // throws.
        for (Activity a : LocalDatabase.activities().getAll()) {
            if ("Revisión".equals(a.getTitle())) {
                visit = a;
            }
        }
        for (Activity a : LocalDatabase.activities().getAll()) {
            // the e-mail guest's items carry their name as the text shown
            String name = a.getTitle() == null || a.getTitle().isEmpty() ? a.getDescriptionToShow() : a.getTitle();
            // Child items are matched by parent ID and by the "-Check-" marker in their name.
            if (visit.getActivityID().equals(a.getParentActivityID()) && name.contains("-Check-")) {
                items.add(name);
            }
        }
        // Worked count: 2 guests × (Check-In, Check-Out) = 4. The To guest is named by its contact
        // ID, and the e-mail guest by its display name.
        assertEquals(4, items.size());
        assertTrue(items.contains("C-LUIS-Check-In") && items.contains("C-LUIS-Check-Out"));
        assertTrue(items.contains("Ana Ruiz-Check-In") && items.contains("Ana Ruiz-Check-Out"));
        // The mail's first recipient must be the contact's address, and its attachment text starts
        // with a fixed prefix, the visit ID and that address, joined by '|'.
        JsonObject mail = backend.collection("mail").get(0).getAsJsonObject();
        assertEquals("ana@example.com", mail.getAsJsonArray("recipients").get(0).getAsString());
        assertTrue(mail.getAsJsonObject("data").get("firstAttachment").getAsString()
                .startsWith("todo:113|" + visit.getActivityID() + "|ana@example.com"));
    }

}
