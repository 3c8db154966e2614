/*
 * Shows the user's zones as polygons on a fixed, non-draggable map and offers door opening, access
 * permissions, tag pickers and favorite access from the toolbar menu. onCreate wires the views,
 * loads the polygon list through init() and requests the map asynchronously while a non-cancelable
 * loading dialog is shown. onMapReady draws every polygon and hands further work to
 * PickUpMapLoadedListener once the map has loaded. The polygons, devices and default-device fields
 * are shared state: updateMenuState fills in the default device, the menu's open action reads it,
 * and reloadLocations clears all of it before redrawing. EventBus subscriptions exist only between
 * onResume and onStop, and they deliver door results, location removals and dialog dismissals on
 * the main thread.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.DialogDismissEvent;
import com.belreto.en.QBitsToDo.events.DoorOpenedEvent;
import com.belreto.en.QBitsToDo.events.LocationRemovedEvent;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.qbits.events.DoorFailedEvent;
import com.belreto.en.QBitsToDo.qbits.adapters.AdapterDevicesList;
import com.belreto.en.QBitsToDo.qbits.adapters.AdapterUbicacionesPermisos;
import com.belreto.en.QBitsToDo.school.MapPickUpStudentsActivity;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.utils.PolygonControlVisits;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.en.QBitsToDo.widget.WidgetActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polygon;

import app.data.profile.access.model.ProfileAccess;
import app.ui.selection.model.PermissionSelection;
import lib.logging.core.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own map callback, so onMapReady runs on this instance once getMapAsync in onCreate
 * completes; onCameraIdle is declared but does nothing here.
 */
public class PickUpActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

    private Activity context;
    private TextView permissionsButton;
    private TextView personalButton;
    private TextView companiesButton;
    private TextView removePermissionButton;
    static int defaultMode;
    /**
     * Passed as the request code to showTagPicker by both category buttons.
     */
    static int pickUpMode = 1;
    MenuItem acceptMenuItem;
    MenuItem favoriteMenuItem;
    /**
     * Zoom used by moveCamera for every camera jump.
     */
    private float zoomLevel = 18;

    /**
     * Shown in onCreate and again in reloadLocations while the map and polygons load; it is
     * created with cancelable set to false, so the back key cannot dismiss it.
     */
    ProgressDialog loadingDialog = null;
    GoogleMap map;

    ProfileAccess profile = null;
    ArrayList<Place> placeList = new ArrayList<>();

    /**
     * Replaced with a fresh instance on each showDialogCustom call, then handed to the places
     * adapter to collect what the user ticks.
     */
    PermissionSelection selectedPermissions = new PermissionSelection();
    ArrayList<Place> selectedPlaces = new ArrayList<>();
    /**
     * Filled by init(); onMapReady draws one map polygon per entry, and reloadLocations clears it
     * before refilling.
     */
    List<PolygonControlVisits> polygons = new ArrayList<>();
    Polygon mapPolygon;
    Marker myLocationMarker;
    boolean insideZone = false;
    LatLng position;
    /**
     * Sent as the "anchorpoint" extra to FavoriteAccessActivity and passed to SendProfileThread.
     */
    String anchorPointId = "";
    /**
     * Both category buttons act only when this is non-null and its ID matches their fixed category
     * ID.
     */
    private Category selectedCategory;

    Dialog devicesDialog;
    /**
     * Set by updateMenuState when a device is flagged default; the menu's open action then uses
     * defaultDevice instead of the first device.
     */
    boolean hasDefaultDevice = false;
    Device defaultDevice = null;
    ArrayList<Device> devices = new ArrayList<>();
    LatLngBounds bounds;

    /**
     * Finishes this screen after starting the favorites screen, so going back from favorites does
     * not return here.
     */
    private void openFavoriteAccess(){

        Intent intent = new Intent(this, FavoriteAccessActivity.class);
        intent.putExtra("anchorpoint", anchorPointId);
        startActivity(intent);
        finish();
    }
    /**
     * Keeps the first device seen for each identifier and keeps the list order; for example [A(id
     * 1), B(id 2), C(id 1)] becomes [A, B]. The scan is quadratic, and it replaces the devices
     * field with a new list rather than editing it in place.
     */
    private void removeDuplicateDevices() {

        ArrayList<Device> devicesDistinct = new ArrayList<>();
        for (Device device : devices) {
            boolean exists = false;
            for (Device item : devicesDistinct) {
                if (item.getIdentifier().equals(device.getIdentifier())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                devicesDistinct.add(device);
            }
        }
        devices = devicesDistinct;
    }
    /**
     * Replaces the polygons list with the one UtilActivity builds; onCreate calls this before
     * getMapAsync, so onMapReady finds the list already filled.
     */
    private void init() {
        polygons = UtilActivity.INSTANCE.initPoligons();
    }
    private void showMsg(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Cleared by reloadLocations along with the rest of the location state.
     */
    boolean needsReload = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.gc();
        Runtime.getRuntime().gc();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = findViewById(R.id.bartitle);
        setSupportActionBar(toolbar);
        DialogUtils.configureActionBar( getSupportActionBar());

        LinearLayout linearLayout = findViewById( R.id.fondo );
        new ThemeApplier( toolbar, linearLayout, 1 );

        LinearLayout downLayout = findViewById( R.id.abajo );
        new ThemeApplier( downLayout, this );

        DialogUtils.configureActivity(this);

        this.context = this;

        profile = ProfileManager.getInstance().getProfile();

        permissionsButton = findViewById(R.id.permisos_acces);
        // Lists the places to grant access for; see showDialogCustom.
        permissionsButton.setOnClickListener(view -> showDialogCustom());

        removePermissionButton = findViewById(R.id.remove_permission);
        // Passes the current polygon list to the removal dialog.
        removePermissionButton.setOnClickListener(view -> UtilActivity.INSTANCE.dialogRemovePermission(this, polygons));

        companiesButton = findViewById(R.id.empresas);
        // Opens the tag picker only for the companies category, and only when the profile allows
        // company access; any other category makes the click do nothing.
        companiesButton.setOnClickListener(view -> {
            if (selectedCategory != null && selectedCategory.getCategoryId().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {
                if (profile.canAccessCompanies()) {
                    showTagPicker(selectedCategory, pickUpMode);
                } else {
                    AppUtils.showPermissionDenied(context);
                }
            }
        });

        personalButton = findViewById(R.id.personal);
        // Works like the companies button, but for the personal category and the personal-access
        // permission.
        personalButton.setOnClickListener(view -> {
            if (selectedCategory != null && selectedCategory.getCategoryId().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                if (profile.canAccessPersonal()) {
                    showTagPicker(selectedCategory, pickUpMode);
                } else {
                    AppUtils.showPermissionDenied(context);
                }
            }
        });

        init();

        txtTitle.setText("PickUp");
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
        // The map fragment is looked up by ID and cast; getMapAsync calls onMapReady on this
        // activity later, on the main thread.
        loadingDialog = ProgressDialog.show(PickUpActivity.this, "", getString(R.string.p_ubicacion), true, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite_access, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.abrir:
                // Uses the first device when no default device is set. An empty list
                // sends nothing.
                if (!hasDefaultDevice) {
                    if (!devices.isEmpty()) {
                        sendOpenDoor(devices.get(0).getId());
                    }
                } else {
                    sendOpenDoor(defaultDevice.getId());
                }
                break;
            case R.id.fav:
                openFavoriteAccess();
                break;
            case R.id.car:
                // Starts the profile thread, then opens the student pickup map at once; the thread
                // keeps running in parallel with the new screen.
                if (profile.canAccessPickUpStudents()) {
                    new SendProfileThread(this, anchorPointId).start();
                    Intent intent = new Intent(getApplicationContext(), MapPickUpStudentsActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.showPermissionDenied(this.getApplicationContext());
                }
                break;
            case R.id.refresh:

                // Reload current activity
                finish();
                startActivity(getIntent());
                break;
            case android.R.id.home:
                this.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs each time the menu is prepared, so accept and favorite start out disabled, with
        // icons dimmed to alpha 90 and 130 out of 255; updateMenuState later restores accept to
        // full alpha 255.
        acceptMenuItem = menu.findItem(R.id.aceptar);
        acceptMenuItem.setEnabled(false);
        acceptMenuItem.getIcon().setAlpha(90);

        favoriteMenuItem = menu.findItem(R.id.favorite_acces);
        favoriteMenuItem.setEnabled(false);
        favoriteMenuItem.getIcon().setAlpha(130);

        super.onPrepareOptionsMenu(menu);
        return true;
    }
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
    @Override
    public void onCameraIdle() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, so the check prevents a second registration; onStop removes
        // the subscription again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @Override
    public void onMapReady(GoogleMap mGoogleMap) {

        this.map = mGoogleMap;
        // Per the Maps API, this throws a SecurityException if location permission has not been
        // granted.
        this.map.setMyLocationEnabled(true);

        for (PolygonControlVisits p : polygons) {
            this.drawPolygon(p.getLatlngList());
        }

        this.map.getUiSettings().setCompassEnabled(true);
        this.map.getUiSettings().setAllGesturesEnabled(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.getUiSettings().setMapToolbarEnabled(false);
        this.map.setOnMapLoadedCallback(new PickUpMapLoadedListener(this));

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDoorByQbits(DoorOpenedEvent event) {
        if (event.getResponse().getOperationSuccessful()) {
            Toast.makeText(this, event.getResponse().getTitle(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, event.getResponse().getTitle(), Toast.LENGTH_SHORT).show();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDoorByQbitsFailed(DoorFailedEvent event) {
        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeLocation(LocationRemovedEvent event) {

        reloadLocations();

        Intent intent = new Intent(this, WidgetActivity.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetActivity.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);

    }

    /**
     * Reads a new polygon list and takes the first place of each polygon. With several places it
     * shows a checklist dialog whose accept button is handled by PlacesAcceptClickListener. With
     * exactly one place it skips the dialog and opens PermisosActivity for that place's anchor and
     * place IDs, together with the current devices list.
     */
    public void showDialogCustom() {
        placeList = new ArrayList<>();
        selectedPermissions = new PermissionSelection();
        selectedPlaces = new ArrayList<>();
        List<PolygonControlVisits> polygonList = UtilActivity.INSTANCE.initPoligons();

        Logger.log("Size:Position: " + polygonList.size());

        // Assumes every polygon has at least one place; this loop runs outside the try block
        // below.
        for (int i = 0; i < polygonList.size(); i++) {
            Place p = polygonList.get(i).getPlaceList().get(0);
            Logger.log("Size:Position 2: " + p.getAnchorPointID());
            placeList.add(p);
        }
        if (!placeList.isEmpty()) {
            try {
                if (placeList.size() > 1) {
                    Dialog dialog = new Dialog(this);

                    dialog.setContentView(R.layout.activity_ubicaciones);
                    RecyclerView recyclerView = dialog.findViewById(R.id.list);
                    AdapterUbicacionesPermisos adapter = new AdapterUbicacionesPermisos(this, placeList, selectedPermissions);

                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.addItemDecoration(new SpacingItemDecoration(this));
                    recyclerView.setAdapter(adapter);

                    Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
                    cancelButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    Button aceptarButton = (Button) dialog.findViewById(R.id.aceptar);
                    aceptarButton.setOnClickListener(new PlacesAcceptClickListener(this, dialog));

                    dialog.show();

                } else {

                    // Reached only with exactly one polygon, since an empty list is handled
                    // by the outer check.
                    PolygonControlVisits polygon = polygonList.get(0);
                    Place p = polygon.getPlaceList().get(0);

                    selectedPlaces.add(p);
                    Intent intent = new Intent(PickUpActivity.this, PermisosActivity.class);
                    String anchorID = selectedPlaces.get(0).getAnchorPointID();
                    String placeID = selectedPlaces.get(0).getPlaceID();
                    intent.putExtra("anchorID", anchorID);
                    intent.putExtra("placeID", placeID);
                    intent.putExtra("devices", devices);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only the Spanish-language toast is shown when no polygon yields a place.
            Toast.makeText(this, "No cuenta con ubicaciones.", Toast.LENGTH_SHORT).show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDoorByQbits(DialogDismissEvent event) {
        devicesDialog.dismiss();
    }

    /**
     * Loads the places of the category from the local database and shows an empty-list message
     * when there are none. Otherwise it shows a single-choice list dialog that cannot be cancelled
     * by touching outside it.
     */
    private void showTagPicker(Category category, int requestCode) {

        List<Place> placeList = LocalDatabase.getInstance().getByCategoryPlaceId(category.getCategoryId());

        if (placeList == null || placeList.size() == 0) {
            showMsg(context.getResources().getString(R.string.not_places));
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
            builder.setView(dialogView);
            // A one-element array lets the item-click listener and the accept listener share the
            // chosen index; -1 means nothing has been chosen yet.
            final int[] selectedIndex = {-1};

            ListView listView = dialogView.findViewById(R.id.tag_list);
            PlacesAdapter placesAdapter = new PlacesAdapter(context, placeList);
            listView.setAdapter(placesAdapter);

            listView.setOnItemClickListener(new TagItemClickListener(this, placesAdapter, selectedIndex));

            builder.setPositiveButton("Aceptar", new TagAcceptClickListener(this, requestCode, selectedIndex, category, placeList));

            builder.setNegativeButton("Cancelar", (dialog, id) -> {
                dialog.cancel();
            });

            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * Clears the map overlays and every piece of device and zone state before init() reloads the
     * polygons. If no polygon remains, it leaves the screen; otherwise it shows the loading dialog
     * again and re-runs onMapReady on the existing map.
     */
    private void reloadLocations() {

        map.clear();
        polygons.clear();
        devices.clear();
        hasDefaultDevice = false;
        defaultDevice = null;
        insideZone = false;
        needsReload = false;

        init();

        if (polygons.size() > 0) {
            loadingDialog = ProgressDialog.show(PickUpActivity.this, "", getString(R.string.p_ubicacion), true, false);
            this.onMapReady(this.map);
        } else {
            this.onBackPressed();
        }

    }

    /**
     * With exactly one device, accept is enabled at once. Otherwise the list is deduplicated and
     * the first device flagged as default is chosen. If there is none, a chooser dialog is shown
     * (its accept button is hidden, so only cancel or a DialogDismissEvent closes it). If a
     * default exists, accept is enabled.
     */
    public void updateMenuState() {

        if (devices.size() == 1) {
            acceptMenuItem.setEnabled(true);
            acceptMenuItem.getIcon().setAlpha(255);
        } else {
            try {
                removeDuplicateDevices();

                for (Device d : devices) {
                    if (d.isDefault()) {
                        hasDefaultDevice = true;
                        defaultDevice = d;
                        break;
                    }
                }

                if (!hasDefaultDevice) {

                    devicesDialog = new Dialog(this);
                    devicesDialog.setContentView(R.layout.activity_ubicaciones);
                    RecyclerView recyclerView = devicesDialog.findViewById(R.id.list);
                    AdapterDevicesList adapter = new AdapterDevicesList(this, devices);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.addItemDecoration(new SpacingItemDecoration(this));
                    recyclerView.setAdapter(adapter);
                    Button cancelButton = (Button) devicesDialog.findViewById(R.id.cancel);
                    cancelButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            devicesDialog.dismiss();
                        }
                    });


                    Button aceptarButton = (Button) devicesDialog.findViewById(R.id.aceptar);
                    aceptarButton.setVisibility(View.GONE);
                    aceptarButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            devicesDialog.dismiss();
                        }
                    });
                    Window window = devicesDialog.getWindow();
                    // Changes the window's attributes directly to set the slide animation before
                    // the dialog is shown.
                    window.getAttributes().windowAnimations = R.style.CustomAnimations_slide;
                    devicesDialog.show();

                } else {
                    acceptMenuItem.setEnabled(true);
                    acceptMenuItem.getIcon().setAlpha(255);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the category and the place as the "Category" and "Place" extras to the given screen
     * class.
     */
    final void openCategoryScreen(Category category, Class cls, Place place) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("Category", category);
        intent.putExtra("Place", place);
        startActivity(intent);
    }

    /**
     * Runs the open request on its own thread; the DoorOpenedEvent and DoorFailedEvent subscribers
     * above show the outcomes as toasts.
     */
    private void sendOpenDoor(String deviceId) {
        new OpenDoorThread(this, deviceId).start();
    }
    /**
     * Jumps to the position without animation, always at zoomLevel (18), and resets any bearing or
     * tilt to their defaults.
     */
    public void moveCamera(LatLng position) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(position)
                .zoom(zoomLevel)
                .build();

        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    private void drawPolygon(List<LatLng> latlng) {
        // Draws the polygon outline with stroke color -65536 and fill color 0.
        map.addPolygon((new PolygonOptions().addAll(latlng).strokeColor(-65536).fillColor(0)));
    }
}
