package com.belreto.en.QBitsToDo.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.calendar.gmail.CalendarChangedReceiver;
import com.belreto.en.QBitsToDo.calendar.outlook.LoginOutlook;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.google.gson.JsonParser;
import com.microsoft.identity.client.PublicClientApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Calendar events of the device and of Outlook become local activities. */
@RunWith(RobolectricTestRunner.class)
public class CalendarImportTest {
    static final String GMAIL_MODULE = "66547EFF-7C6E-6C80-2426-24DF454314C5";
    static final String OUTLOOK_MODULE = "5C6D46C5-9CA8-95ED-2A26-2BDC348A13FE";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's calendar provider, holding the events of a test. */
    public static class EventsProvider extends ContentProvider {
        /**
         * This list is static because Robolectric creates the provider instance itself; tests fill
         * it before registering the provider. Nothing in the class resets it, so each test clears
         * it first.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow requires each row to have as many values as the projection has columns, so
            // the test rows must match the importer's projection in both count and order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    private static List<String> titles(String module) {
        List<String> titles = new ArrayList<>();
        for (Activity activity : LocalDatabase.activities().getCalendars(module)) {
            titles.add(activity.getTitle());
        }
        return titles;
    }

    @Test
    public void theProviderChangeImportsTodaysAndLaterDeviceEvents() {
        long now = System.currentTimeMillis();
        EventsProvider.rows.clear();
        // Starts two hours ahead (7,200,000 ms) and ends two and a half hours ahead (9,000,000
        // ms), so it is an upcoming event.
        EventsProvider.rows.add(new Object[]{"1", "Dentist", "", now + 7200_000L, now + 9000_000L, "Clinic"});
        // Runs from five days ago to four days ago, so it lies before today and is left out; this
        // leaves 2 expected titles.
        EventsProvider.rows.add(new Object[]{"2", "Old trip", "", now - 5 * 86400_000L, now - 4 * 86400_000L, ""});
        // Three days ahead, with a null location column.
        EventsProvider.rows.add(new Object[]{"3", "Review", "Q4", now + 3 * 86400_000L, now + 3 * 86400_000L + 3600_000L, null});
        Robolectric.setupContentProvider(EventsProvider.class, CalendarContract.AUTHORITY);
        // Makes AsyncTask background work run inline on the calling thread, so any task the import
        // starts finishes before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Enables the device calendar setting before the broadcast arrives.
        AppPreferences.setGmail(true);

        // The provider's change broadcast reaches the receiver the manifest declares for it (handed
        // over as the system does: Robolectric drops the filter's data when it registers it).
        Intent changed = new Intent(Intent.ACTION_PROVIDER_CHANGED, Uri.parse("content://" + CalendarContract.AUTHORITY));
        // Resolving the intent through the package manager confirms that the manifest declares
        // this receiver for the provider-changed action.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(changed, 0);
        assertEquals(CalendarChangedReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new CalendarChangedReceiver().onReceive(app, changed);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, titles(GMAIL_MODULE).size());
        assertEquals(true, titles(GMAIL_MODULE).contains("Dentist"));
        assertEquals(true, titles(GMAIL_MODULE).contains("Review"));
    }

    private static String graphTime(long millis) {
        // Produces UTC time with milliseconds followed by a literal 0000, giving seven fraction
        // digits; for example, a time of 09:30:00.123 prints as T09:30:00.1230000.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'0000'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String event(String id, String subject, long start, String location) {
        // Builds one event as JSON text that lasts one hour (3,600,000 ms); a null location leaves
        // the location object out entirely. Values are joined in without escaping, so they must
        // contain no quotes.
        return "{\"iCalUId\":\"" + id + "\",\"subject\":\"" + subject + "\",\"bodyPreview\":\"\",\"isAllDay\":false,"
                + "\"start\":{\"dateTime\":\"" + graphTime(start) + "\"},\"end\":{\"dateTime\":\"" + graphTime(start + 3600_000L) + "\"}"
                + (location == null ? "" : ",\"location\":{\"displayName\":\"" + location + "\"}") + "}";
    }

    private static void awaitOutlook(int count) throws InterruptedException {
        // Polls up to 200 times at 25 ms each, about 5 s in total, idling the main looper every
        // round so posted results land. It returns quietly on timeout and leaves the assertions to
        // report the failure.
        for (int i = 0; i < 200 && titles(OUTLOOK_MODULE).size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void outlookSignInImportsTheCalendarOnce() throws Exception {
        BackendStub graph = BackendStub.start(0, new File(BackendStub.SEED));
        try {
            long now = System.currentTimeMillis();
            // One hour ahead, with a location.
            graph.collection("calendarEvents").add(JsonParser.parseString(event("E1", "Standup", now + 3600_000L, "Room 4")));
            // One day ahead, with no location object.
            graph.collection("calendarEvents").add(JsonParser.parseString(event("E2", "Call with Ana", now + 86400_000L, null)));
            System.setProperty(LoginOutlook.GRAPH_URL_PROPERTY, "http://127.0.0.1:" + graph.port() + "/");
            System.setProperty(PublicClientApplication.USER_PROPERTY, "ana@example.com");
            System.setProperty(PublicClientApplication.TOKEN_PROPERTY, "graph-token");

            // Building the activity starts sign-in and the import on its own; nothing is clicked.
            Robolectric.buildActivity(LoginOutlook.class).setup();
            awaitOutlook(2);
            assertEquals("graph-token", AppPreferences.getMainToken());
            assertEquals(2, titles(OUTLOOK_MODULE).size());

            // Syncs the same two events a second time. awaitOutlook(3) waits its full 5 s because
            // a third row never appears, and the count staying at 2 shows existing events are
            // matched rather than added again.
            LoginOutlook.syncOutlookEvents(app);
            awaitOutlook(3);
            assertEquals(2, titles(OUTLOOK_MODULE).size());
            assertEquals(true, titles(OUTLOOK_MODULE).contains("Call with Ana"));
        } finally {
            graph.stop();
        }
    }
}
