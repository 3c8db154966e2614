/*
 * Drives the home-screen access widget through Robolectric. Before each test, setUp seeds one zone
 * (anchor A, places P1 and P2) holding two devices, starts BackendStub on a free port and points
 * ApiClient at it. Each test then places the widget, feeds simulated location fixes and hands the
 * widget's action broadcasts straight to a new provider instance. The text of the widget's valor
 * TextView is the main thing checked. Opening a door is checked through the backend's openings
 * collection and a DoorOpenedEvent on EventBus. The static widget state, devices and
 * lastActionTime, is reset first because static fields outlive any one provider instance.
 */
package com.belreto.en.QBitsToDo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.DoorOpenedEvent;
import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.model.PlaceDeviceControl;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.searchdialog.SearchDialog;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** The access widget placed on the home screen, with its buttons tapped. */
@RunWith(RobolectricTestRunner.class)
public class WidgetActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Robolectric's shadow of the app widget manager. It creates the widget and returns its
     * rendered view.
     */
    private ShadowAppWidgetManager widgets;
    private BackendStub backend;
    /**
     * Id of the widget that place() created. label() reads this widget's view.
     */
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        // Clears the static device list so a list filled in an earlier test is not carried over.
        // The logged-out test asserts that the list stays null.
        WidgetActivity.devices = null;
        // the widget's last tap, kept from other tests, is forgotten
        Field last = WidgetActivity.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        // The field is static, so setLong takes null as its target.
        last.setLong(null, 0);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Both providers are enabled because fix() reports each location through GPS and network
        // alike.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Port 0 lets the system choose a free port. The seed path is resolved against the working
        // directory the tests run from.
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        // The stub's local address, with its trailing slash, goes into the system property named
        // by ApiClient.BASE_URL_PROPERTY.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        // the office zone (anchor A) holds the hall door and the favourite garage door
        place("P1", 19.40, -99.20);
        place("P2", 19.50, -99.10);
        // D2 is the only favourite, and the tests expect it to be shown first in the zone.
        device("D1", "Hall door", false);
        device("D2", "Garage door", true);
    }

    @After
    public void tearDown() {
        // Stops the HTTP server, since each test starts its own server on a fresh port.
        backend.stop();
        LocalDatabase.getInstance().close();
    }

    /**
     * Every place goes under anchor A, so both places form the one office zone.
     */
    private static void place(String id, double lat, double lng) {
        Place place = new Place();
        place.setPlaceID(id);
        place.setAnchorPointID("A");
        place.setLatitude(lat);
        place.setLongitude(lng);
        LocalDatabase.places().insert(place);
    }

    /**
     * Stores the device and links it to the zone through a PlaceDeviceControl whose placeId is the
     * anchor id A, not a place id.
     */
    private static void device(String id, String name, boolean favorite) {
        Device device = new Device();
        device.setId(id);
        device.setName(name);
        device.setFavorite(favorite);
        LocalDatabase.devices().insert(device);
        PlaceDeviceControl control = new PlaceDeviceControl();
        control.setId("PDC-" + id);
        control.setPlaceId("A");
        control.setDeviceControlID(id);
        LocalDatabase.placeDeviceControls().insert(control);
    }

    private void logIn() {
        // Gives a session token and a profile with remoteControl and qr access. The logged-out
        // test skips this step and expects no access.
        ApplicationSingleton.getInstance().setToken("session");
        ProfileManager.getInstance().setProfile(new Gson().fromJson(
                "{\"id\":\"U1\",\"userName\":\"ana\",\"access\":[\"remoteControl\",\"qr\"]}", UserProfileResponse.class));
    }

    private void place() {
        // Robolectric's createWidget runs the provider's update for the new widget. Idling the
        // main looper lets the work it posted finish before the label is read.
        widgetId = widgets.createWidget(WidgetActivity.class, R.layout.access_widget);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fix(double lat, double lng) {
        // The same coordinates go out through both providers, so the widget gets the fix whichever
        // provider it listens to.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            shadowOf(locations).simulateLocation(location);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String label() {
        // Reads the shown device name, or the no-access text, from the widget's current view.
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.valor)).getText().toString();
    }

    /**
     * The broadcast that a tap on the widget's button sends, handed as the system hands it to a
     * manifest receiver: to a new provider (Robolectric matches explicit broadcasts against the
     * receiver's intent filter, which names only APPWIDGET_UPDATE).
     */
    private void tap(String action) {
        // A new provider instance is built for each tap, so between taps only static state carries
        // over.
        new WidgetActivity().onReceive(app, new Intent(app, WidgetActivity.class).setAction(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFixInsideAPlaceShowsItsDevicesAndTheButtonsMoveThroughThem() {
        logIn();
        place();
        // Before any fix, the widget shows the no-access text even though the user is logged in.
        assertEquals(app.getString(R.string.noaccess), label());

        // 19.45, -99.15 lies inside the rectangle spanned by P1 and P2, so zone A's devices apply.
        fix(19.45, -99.15);
        // The favourite comes first.
        assertEquals("Garage door", label());

        // With two devices, next and before wrap around: Garage, then Hall, then Garage again, and
        // before goes back to Hall.
        tap("next");
        assertEquals("Hall door", label());
        tap("next");
        assertEquals("Garage door", label());
        tap("before");
        assertEquals("Hall door", label());
    }

    @Test
    public void beforeWithNoDevicesYetKeepsTheFirstDevice() {
        logIn();
        place();
        // A before tap while no device list exists yet must not shift the starting point: after
        // the fix, the favourite is still shown.
        tap("before");
        fix(19.45, -99.15);
        assertEquals("Garage door", label());
    }

    /**
     * Set by the EventBus subscriber below and read by the wait in the open test.
     */
    private DoorOpenedEvent opened;

    @Subscribe
    public void onDoorOpened(DoorOpenedEvent event) {
        opened = event;
    }

    @Test
    public void openReachesTheBackendForTheShownDevice() throws Exception {
        logIn();
        // Only U1 may open D2. The backend answers 403 when the device's users list lacks the
        // posted userId.
        backend.collection("devices").add(JsonParser.parseString("{\"id\":\"D2\",\"users\":[\"U1\"]}"));
        place();
        fix(19.45, -99.15);
        // idleFor moves the main looper's clock forward five seconds and runs whatever falls due,
        // so delayed work that follows the fix is done before open is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Registered just before the tap, so only an event posted after the tap can set opened.
        EventBus.getDefault().register(this);
        tap("open");
        LoginActivityTest.waitFor(() -> opened != null); // the backend's reply
        // Exactly one opening is stored, and it carries the logged-in profile's id, U1.
        assertEquals(1, backend.collection("openings").size());
        assertEquals("U1", backend.collection("openings").get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void payOpensTheHomeScreensSearchOfTheToDoTab() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        logIn();
        tap("pay");
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The home screen is expected to open its search dialog in response to that intent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchDialog);
        home.destroy();
    }

    @Test
    public void loggedOutTheWidgetShowsNoAccessAndIgnoresTaps() {
        // No logIn() here: even with a fix inside the zone and a tap, the widget keeps the
        // no-access text and never builds its device list.
        place();
        fix(19.45, -99.15);
        tap("next");
        assertEquals(app.getString(R.string.noaccess), label());
        assertTrue(WidgetActivity.devices == null);
    }
}
