/*
 * Registers a visit: the user enters a title, notes, date and duration, then picks recipients into
 * two contact maps, device contacts with email and custom guests with name, photo and note. Saving
 * writes a visit activity with check-in and check-out items for each guest to the local database.
 * onCreate reads the Category and Place extras, loads device contacts with email into allContacts,
 * and wires the pickers, dialogs and lists. After that, EventBus events and onActivityResult keep
 * toContacts, ccContacts, groupMap, permissions, the photo and the place in step. The menu starts
 * SaveVisitTask, which calls save(); save stores the parent activity, place links, permissions,
 * record, schedule and replication calls, then calls createVisitItems for the per-guest items, QR
 * payloads and invitation emails. The fields activity, listId, lastActivity and attachments are
 * set along that path and read by later steps, so whatsapp only works once save has set activity.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.contactos.model.Contact;
import com.belreto.en.QBitsToDo.contactos.model.ContactFailEvent;
import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.DataLayer;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.BadgeEvent;
import com.belreto.en.QBitsToDo.events.ItemUpdateEvent;
import com.belreto.en.QBitsToDo.gasstations.model.StationEntry;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.ActivityPermissions;
import com.belreto.en.QBitsToDo.model.ActivityRecord;
import com.belreto.en.QBitsToDo.model.ActivitySchedule;
import com.belreto.en.QBitsToDo.model.ActivitySharing;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.GroupModel;
import com.belreto.en.QBitsToDo.model.PlaceLink;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.model.PlaceRelation;
import com.belreto.en.QBitsToDo.multimedia.PhotoViewerActivity;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.permisos.PermissionEntry;
import com.belreto.en.QBitsToDo.permisos.PermissionEvent;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.qbits.adapters.AdapterContactsWithouTodo;
import com.belreto.en.QBitsToDo.qbits.adapters.AdapterContactsWithouTodoDelete;
import com.belreto.en.QBitsToDo.qbits.adapters.AdapterPersonalizadoDelete;
import com.belreto.en.QBitsToDo.qbits.model.AffiliationEntry;
import com.belreto.en.QBitsToDo.replicate.model.ActivityReplicate;
import com.belreto.en.QBitsToDo.replicate.model.CategoryReplicate;
import com.belreto.en.QBitsToDo.replicate.model.ReplicateEntry;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.ui.events.ContactSelectedEvent;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.utils.MediaOpener;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.WriterException;
import com.squareup.picasso.Picasso;

import core.base.app.main.license.LicenseManager;
import common.backend.api.client.mail.model.AttachmentItem;
import common.backend.api.client.mail.model.Recipient;
import common.backend.api.client.mail.model.ShareExtra;
import common.backend.api.client.mail.model.ShareItem;
import common.backend.api.client.mail.model.ShareMessage;
import common.backend.api.client.mail.request.InvitationData;
import common.backend.api.client.mail.request.InvitationRequest;
import common.backend.api.client.sync.ActivityNotifier;
import lib.logging.core.Logger;
import com.bignerdranch.android.multiselector.MultiSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed as the View.OnClickListener for both recipient pickers in onCreate, and as the context
 * for their setContacts calls.
 */
public class VisitasActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The place the visit is for. It is read from the "Place" extra and replaced by onUbication;
     * save and insertPlaceLinks use it for place relations, and invitations use its address.
     */
    Place place;

    private Category category;
    private Activity activity;
    /**
     * currentDate is what updateDateText prints. selectedDate is the visit time save uses, and
     * save stops without storing anything when it is null.
     */
    Date currentDate, selectedDate = null;
    /**
     * The pattern is reassigned. showDatePicker sets the display pattern that updateDateText
     * needs, and save overwrites it with a timestamp pattern.
     */
    SimpleDateFormat dateFormat;

    /**
     * save builds summaryText from the owner's name, the date and the place, and createVisitItems
     * appends it to each item's description. durationValue is the "time" extra from the duration
     * screen; save parses it as a float, so it must hold a number or be empty.
     */
    private String summaryText = "", durationValue = "";
    /**
     * contactsPicker holds the main recipients and ccPicker the copied ones. Both receive the same
     * groupMap object in onCreate.
     */
    private AddContactView contactsPicker, ccPicker;

    /**
     * Group entries added through either picker. onItemUpdate passes each value as an ID to the
     * group-member lookup and removes keys by group name.
     */
    private HashMap<String, String> groupMap = new HashMap<>();
    /**
     * Main recipients. Each key goes into the QR payloads of that recipient's items. Each value is
     * matched against PermissionEntry contact IDs and used as the prefix of the item titles.
     */
    private HashMap<String, String> toContacts = new HashMap<>();
    /**
     * Copied recipients. save also adds each contactItems entry here before it shares the parent
     * activity with this map.
     */
    private HashMap<String, String> ccContacts = new HashMap<>();
    /**
     * Maps display name to email for each device contact that has an email; a second email under
     * the same name replaces the first.
     */
    private HashMap<String, String> emailMap = new HashMap<>();
    /**
     * The last PlaceRelation written by save. It is reassigned for each anchored place, so it ends
     * as the last one inserted.
     */
    private PlaceRelation placeRelation;
    private ImageView contactsImage, personalizadoImage;
    private RecyclerView personalizadoRecycler;
    AdapterContactsWithouTodoDelete contactsAdapter;
    AdapterPersonalizadoDelete personalizedAdapter;
    /**
     * dialogRecycler belongs to the most recently opened contact-picking dialog;
     * ContactFilter.publishResults replaces its adapter.
     */
    private RecyclerView contactsRecycler, dialogRecycler;
    /**
     * Every device contact with an email, one entry per email row, loaded by getNameEmailDetails.
     */
    ArrayList<Contact> allContacts;
    private LinearLayout snackLayout;
    /**
     * createVisitItems sets listId and save reads it for the list replication call. visitDate is
     * the formatted visit date that save sets and invitations print.
     */
    String listId, visitDate;
    String pendingText = "";

    /**
     * Both flags are copied into each item Activity built by createActivityItem and
     * createPersonalizedItem. isFirstActivity turns false after the first successful item insert.
     */
    boolean isShared, isFirstActivity;
    int activityCount;
    /**
     * The last item inserted by createActivityItem or createPersonalizedItem. Check-out items for
     * device contacts and custom guests pass its ID, so the matching check-in call must insert
     * first.
     */
    Activity lastActivity;
    boolean flag = false;

    TextView locationText, contactBadge, personalizadoBadge, dateText, durationText;
    MultiSelector contactSelection;

    /**
     * Per-contact rights. onPermisosContact replaces entries by contact ID, save appends one entry
     * per recipient, and createVisitItems changes rights for main recipients between their
     * check-in and check-out items.
     */
    List<PermissionEntry> permissions;
    /**
     * contactsWithoutTodo holds the chosen device contacts; contactsAdapter shows them and
     * createVisitItems sends them invitations. filterSource is the working list the search dialog
     * displays.
     */
    ArrayList<Contact> contactsWithoutTodo, filterSource;
    /**
     * Snapshot of the candidate contacts for the open dialog. ContactFilter searches this
     * snapshot, not filterSource, which publishResults replaces.
     */
    private List<Contact> filteredContacts;
    /**
     * Custom guests shown by personalizedAdapter; createPersonalizedItem gives each of them two
     * items.
     */
    ArrayList<AffiliationEntry> personalizedList;
    List<ActivityMember> tasks;
    /**
     * The photo in progress for the custom guest dialog: first the camera's target file, then the
     * edited or gallery copy shown in photoView.
     */
    File photoFile;
    private Snackbar snackbar;
    /**
     * Read by save, which copies each entry's key and value into ccContacts and replicateList.
     */
    List<StationEntry> contactItems;
    EditText notesInput, titleInput;
    ArrayList<Object> pendingObjects;
    /**
     * QR attachment entries. createActivityItem adds one for each check-in and each check-out.
     * createVisitItems reads the first two for the invitation and then clears the list, so each
     * guest's email carries only that guest's pair.
     */
    ArrayList<AttachmentItem> attachments;
    /**
     * Filters the search dialog's contacts. It is created once here and reused each time the
     * dialog opens.
     */
    ContactFilter contactFilter;
    private AdapterContactsWithouTodo dialogAdapter;
    /**
     * Image view of the open custom guest dialog; photo results from the camera, the viewer and
     * the gallery are loaded into it.
     */
    ImageView photoView;
    ProgressDialog progressDialog;
    private ArrayList<File> photoFiles = new ArrayList<>();
    /**
     * ReplicateEntry items that save builds from contactItems and passes to replicateEntries.
     */
    private List<ReplicateEntry> replicateList;
    private String filePath;

    /**
     * These fields are set here, before onCreate, so the lists that the handlers, the filter and
     * save read exist before any view is built.
     */
    public VisitasActivity() {
        allContacts = new ArrayList<>();
        contactSelection = new MultiSelector();
        personalizedList = new ArrayList<>();
        photoFile = null;
        progressDialog = null;
        pendingObjects = new ArrayList<>();
        attachments = new ArrayList<>();
        lastActivity = null;
        isShared = false;
        isFirstActivity = true;
        activityCount = 0;
        permissions = new ArrayList<>();
        tasks = new ArrayList<>();
        replicateList = new ArrayList<>();
        contactItems = new ArrayList<>();
        filterSource = new ArrayList<>();
        contactFilter = new ContactFilter();
    }

    /**
     * Search filter for the contact dialog. Android's Filter runs performFiltering on a worker
     * thread and publishResults on the main thread, so the adapter and RecyclerView are only
     * touched in publishResults.
     */
    class ContactFilter extends Filter {

        private ContactFilter() {
        }

        /**
         * An empty or null query returns the whole snapshot. If an exception is thrown, the
         * results object is returned without values.
         */
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();
            try {
                if (query == null || query.length() <= 0) {
                    results.count = VisitasActivity.this.filteredContacts.size();
                    results.values = VisitasActivity.this.filteredContacts;
                } else {
                    List<Contact> filtered = new ArrayList<>();
                    // A non-empty query filters filteredContacts, the list captured when the
                    // dialog opened, so each query starts again from every contact.
                    for (Contact contact : VisitasActivity.this.filteredContacts) {
                        // Lowercasing both sides makes this a case-insensitive substring test: for
                        // "an", both "Ana" and "Juan" match. getName must not be null.
                        if (contact.getName().toLowerCase().contains(query.toString().toLowerCase())) {
                            filtered.add(contact);
                        }
                    }
                    results.count = filtered.size();
                    results.values = filtered;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return results;
        }

        /**
         * Builds a new adapter on the result list with the current contactSelection, so picks made
         * before a search stay in the same selector.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Reassigning filterSource leaves filteredContacts pointing at the list captured when
            // the dialog opened.
            VisitasActivity.this.filterSource = (ArrayList) results.values;
            VisitasActivity.this.dialogAdapter = new AdapterContactsWithouTodo(VisitasActivity.this, VisitasActivity.this.filterSource, VisitasActivity.this.contactSelection);
            VisitasActivity.this.dialogRecycler.setLayoutManager(new LinearLayoutManager(VisitasActivity.this));
            // The check stops a spacing decoration from being added again on each filter pass.
            if (VisitasActivity.this.dialogRecycler.getItemDecorationCount() == 0) {
                VisitasActivity.this.dialogRecycler.addItemDecoration(new SpacingItemDecoration(VisitasActivity.this));
            }
            VisitasActivity.this.dialogRecycler.setAdapter(VisitasActivity.this.dialogAdapter);
        }
    }

    /**
     * Hides the soft keyboard for whichever of the title, duration or notes fields holds focus; if
     * none does, nothing happens.
     */
    public void hideKeyboard() {
        if (titleInput.hasFocus()) {
            AppUtils.hideKeyboard(VisitasActivity.this, titleInput);
        } else if (durationText.hasFocus()) {
            AppUtils.hideKeyboard(VisitasActivity.this, durationText);
        } else if (notesInput.hasFocus()) {
            AppUtils.hideKeyboard(VisitasActivity.this, notesInput);
        }
    }

    /**
     * Shows a long snackbar in snackLayout. The snackbar's text view is found by its id and
     * restyled to red 16sp text before show.
     */
    public void showSnackbar(String message) {
        this.snackbar = Snackbar.make(this.snackLayout, message, Snackbar.LENGTH_LONG);
        TextView view = (TextView) this.snackbar.getView().findViewById(com.karumi.dexter.R.id.snackbar_text);
        view.setTextColor(Color.RED);
        view.setTextSize(16.0F);
        this.snackbar.show();
    }

    /**
     * Expects Serializable "Category" and "Place" extras. Both are read at once, so starting this
     * screen without them fails here. Device contacts are read synchronously before the lists are
     * wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitas);
        TextView tv = (TextView) findViewById(R.id.bartitle);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DialogUtils.setupActionBar(getSupportActionBar());
        new ThemeApplier(toolbar, (LinearLayout) findViewById(R.id.fondo), 1);
        DialogUtils.configureWindow(this);
        Intent intent = getIntent();
        this.category = (Category) intent.getSerializableExtra("Category");
        this.place = (Place) intent.getSerializableExtra("Place");
        tv.setText(this.category.getName());
        this.snackLayout = (LinearLayout) findViewById(R.id.snack);
        this.locationText = (TextView) findViewById(R.id.txt_ubicacion);
        this.locationText.setText(this.place.getFormattedAddress());
        this.durationText = (TextView) findViewById(R.id.input_duracion);
        this.durationText.setOnClickListener(new DurationClickListener(this));
        this.notesInput = (EditText) findViewById(R.id.input_notes);
        this.titleInput = (EditText) findViewById(R.id.input_titulovisita);
        this.titleInput.setOnEditorActionListener(new TitleEditorActionListener(this));
        this.dateText = findViewById(R.id.txt_Fvisita);
        this.currentDate = new Date();
        // selectedDate starts at the current time, so save works even if the user never opens the
        // date picker.
        this.selectedDate = this.currentDate;
        TextView textView2 = this.dateText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Fecha: ");
        stringBuilder.append(DateFormatter.today());
        textView2.setText(stringBuilder.toString());
        this.dateText.setOnClickListener(view -> VisitasActivity.this.showDatePicker());
        // Each picker gets its own contact map but shares groupMap. The values 99 and 98 match the
        // result codes onActivityResult handles for the main and copied pickers.
        this.contactsPicker = (AddContactView) findViewById(R.id.button_for);
        this.contactsPicker.setText(R.string.qbits);
        this.contactsPicker.setHashMapContactos(this.toContacts);
        this.contactsPicker.setHashMapGroups(this.groupMap);
        this.contactsPicker.setBadge("0");
        this.contactsPicker.setIntResult(99);
        this.contactsPicker.setOnClickListener(this);
        this.ccPicker = (AddContactView) findViewById(R.id.button_cc);
        this.ccPicker.setText(R.string.cco);
        this.ccPicker.setHashMapContactos(this.ccContacts);
        this.ccPicker.setHashMapGroups(this.groupMap);
        this.ccPicker.setBadge("0");
        this.ccPicker.setIntResult(98);
        this.ccPicker.setOnClickListener(this);
        this.contactsRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        this.contactBadge = (TextView) findViewById(R.id.badge_textviewcontacto);
        this.contactsImage = (ImageView) findViewById(R.id.img_forcontacts);
        this.personalizadoBadge = (TextView) findViewById(R.id.badge_per);
        this.contactsImage.setOnClickListener(view -> VisitasActivity.this.showDialogCustom());
        // Must run before showDialogCustom can offer anything, since it fills allContacts and
        // emailMap.
        getNameEmailDetails();
        // contactsWithoutTodo is created here and handed to contactsAdapter; badgeCount later
        // refreshes that adapter.
        this.contactsWithoutTodo = new ArrayList<>();
        this.contactBadge.setVisibility(View.GONE);
        this.contactsAdapter = new AdapterContactsWithouTodoDelete(this, this.contactsWithoutTodo);
        this.contactsRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.contactsRecycler.setItemAnimator(new DefaultItemAnimator());
        this.contactsRecycler.addItemDecoration(new SpacingItemDecoration(this));
        this.contactsRecycler.setAdapter(this.contactsAdapter);
        // One ProgressDialog is reused for every save. SaveVisitTask dismisses it, and
        // createVisitItems dismisses it when it fails.
        this.progressDialog = new ProgressDialog(this);
        this.personalizadoImage = (ImageView) findViewById(R.id.img_forpersonalizado);
        this.personalizadoImage.setOnClickListener(view -> VisitasActivity.this.showPersonalizedDialog());
        this.personalizadoRecycler = (RecyclerView) findViewById(R.id.personalizado_recicler);
        this.personalizedAdapter = new AdapterPersonalizadoDelete(this, this.personalizedList);
        this.personalizadoRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.personalizadoRecycler.setItemAnimator(new DefaultItemAnimator());
        this.personalizadoRecycler.addItemDecoration(new SpacingItemDecoration(this));
        this.personalizadoRecycler.setAdapter(this.personalizedAdapter);
        // Starts a PlaceSyncThread for the current place ID once the views are ready.
        startPlaceSync(this.place.getPlaceID());
    }

    private void startPlaceSync(String placeId) {
        new PlaceSyncThread(this, placeId).start();
    }

    /**
     * Sets the display pattern updateDateText needs, resets selectedDate to now, and opens the
     * picker with a VisitasDateListener to receive the choice.
     */
    final void showDatePicker() {
        this.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        this.selectedDate = new Date();
        DialogUtils.showDatePicker(this, true, new VisitasDateListener(this));
    }

    /**
     * Builds a dialog that lists device contacts not already in contactsWithoutTodo, with a search
     * box that drives contactFilter. A new MultiSelector is made each time, so selections from an
     * earlier dialog do not carry over.
     */
    public void showDialogCustom() {
        this.contactSelection = new MultiSelector();
        if (this.emailMap != null) {
            try {
                // filterSource is cleared and refilled in place. The contains test relies on
                // Contact equality to skip contacts already chosen.
                this.filterSource.clear();
                for (Contact contact : this.allContacts) {
                    if (!this.contactsWithoutTodo.contains(contact)) {
                        this.filterSource.add(contact);
                    }
                }
                // filteredContacts and filterSource are the same list object here until the first
                // search replaces filterSource.
                this.filteredContacts = this.filterSource;
                Dialog dialog = new Dialog(this);
                // Feature 1 is Window.FEATURE_NO_TITLE.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.activity_ubicaciones);
                ((TextView) dialog.findViewById(R.id.title_dialog)).setText(R.string.sintodo);
                this.dialogRecycler = (RecyclerView) dialog.findViewById(R.id.list);
                this.dialogAdapter = new AdapterContactsWithouTodo(this, this.filterSource, this.contactSelection);
                this.dialogRecycler.setLayoutManager(new LinearLayoutManager(this));
                this.dialogRecycler.addItemDecoration(new SpacingItemDecoration(this));
                this.dialogRecycler.setAdapter(this.dialogAdapter);
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new CancelDialogListener(this, dialog));
                EditText input = (EditText) dialog.findViewById(R.id.search);
                input.setVisibility(View.VISIBLE);
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke starts an asynchronous filter pass; the results arrive in
                        // publishResults.
                        VisitasActivity.this.contactFilter.filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                Button aceptar = (Button) dialog.findViewById(R.id.aceptar);
                aceptar.setOnClickListener(new SelectionConfirmClickListener(this, dialog));
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No cuenta con contactos que tengan email.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a full-screen custom guest dialog with first name, last name, note and photo fields.
     * AddItemClickListener receives those fields and the dialog. photoView is set here so that
     * later photo results load into this dialog.
     */
    public void showPersonalizedDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.activity_personalizado_contacto);
            dialog.setTitle(R.string.personalizado);
            this.photoView = (ImageView) dialog.findViewById(R.id.changeImage);
            this.photoView.setOnClickListener(view -> VisitasActivity.this.changeImage());
            EditText firstNameInput = (EditText) dialog.findViewById(R.id.name);
            EditText lastNameInput = (EditText) dialog.findViewById(R.id.apellido);
            EditText notesField = (EditText) dialog.findViewById(R.id.notatext);
            Button cancel = (Button) dialog.findViewById(R.id.cancel);
            // Hides the keyboard before the dialog closes so it does not stay open over the form.
            cancel.setOnClickListener(view -> {
                hideKeyboard();
                dialog.dismiss();
            });
            Button aceptar = (Button) dialog.findViewById(R.id.aceptar);
            aceptar.setOnClickListener(new AddItemClickListener(this, firstNameInput, lastNameInput, notesField, dialog));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // -1 is MATCH_PARENT for both width and height.
            lp.width = -1;
            lp.height = -1;
            dialog.getWindow().setAttributes(lp);
            // Touches outside the dialog do not close it, so typed guest data is dropped only
            // through cancel.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * onStart can run many times while the activity lives, and EventBus rejects a second
     * registration of the same subscriber, so registration is guarded.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before super so that no event reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    /**
     * The home item asks for exit confirmation; the accept item validates the form and starts the
     * save. A missing title sets a field error. If there is no main, copied, device or custom
     * recipient, a toast is shown. Otherwise a non-cancelable progress dialog covers the screen
     * while SaveVisitTask runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            DialogUtils.showConfirmDialog(this, getResources().getString(R.string.exitsalir), new ExitConfirmListener(this), true);
        } else if (id == R.id.aceptar) {
            if (this.titleInput.getText().toString().isEmpty()) {
                this.titleInput.setError("Requerdio");
            } else if (this.toContacts.size() == 0 && this.personalizedList.size() == 0 && this.ccContacts.size() == 0 && this.contactsWithoutTodo.size() == 0) {
                Toast.makeText(this, R.string.toast_add_user, Toast.LENGTH_SHORT).show();
            } else {
                this.progressDialog.setMessage("Enviando...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.show();
                new SaveVisitTask().execute(new Void[0]);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        finish();
    }

    /**
     * Offers the camera or the gallery as the photo source. The camera goes through the permission
     * check. The gallery asks for any image with request code 3, and onActivityResult copies the
     * result into a local file.
     */
    final void changeImage() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.changefotos);
        dialog.setTitle(R.string.select_foto);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.escoge);
        LinearLayout ll1 = (LinearLayout) dialog.findViewById(R.id.dedonde);
        ll.setVisibility(View.GONE);
        ll1.setVisibility(View.VISIBLE);
        Button camera = (Button) dialog.findViewById(R.id.camera);
        camera.setText(getString(R.string.takeimage));
        camera.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_photo_camera_black_24dp), null, null);
        camera.setOnClickListener(view -> {
            VisitasActivity.this.checkCameraPermission();
            dialog.dismiss();
        });
        Button gallery = (Button) dialog.findViewById(R.id.galeria);
        gallery.setText(getString(R.string.imagengaleria));
        gallery.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_camera_black_24px), null, null);
        gallery.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 3);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Removes the recipient at event.getPosition() from the main map (type 0) or the copied map
     * (type 1). The entry is found by walking the map in the same order used to build the arrays
     * given to setContacts. If the removed contact belongs to a group in groupMap, that group's
     * key is removed too. When several groups match, only the name from the last match is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(ItemUpdateEvent event) {
        int y;
        String key = "";
        if (event.getListType() == 0 && this.toContacts.size() > 0) {
            y = 0;
            for (Entry<String, String> entry : this.toContacts.entrySet()) {
                if (y == event.getPosition()) {
                    boolean result = false;
                    Iterator<Entry<String, String>> it = this.groupMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Entry<String, String> pair = it.next();
                        Logger.log("GroupID:  = " + pair.getValue());
                        // Each group's members are loaded from the local database by the group
                        // value. A member whose contact ID equals the removed entry's value marks
                        // the group for removal under its name.
                        ArrayList<GroupModel> groupModelList = (ArrayList) LocalDatabase.groupContacts().getContactByID(pair.getValue());
                        if (groupModelList != null) {
                            for (GroupModel groupModel : groupModelList) {
                                Logger.log("Student:  = " + groupModel.getContactId() + " - " + entry.getValue());
                                if (groupModel.getContactId().equals(entry.getValue())) {
                                    Logger.log("Igual:  = " + entry.getValue());
                                    key = groupModel.getGroupName();
                                    result = true;
                                }
                            }
                        }
                    }
                    if (result) {
                        this.groupMap.remove(key);
                    }
                    this.toContacts.remove(entry.getKey());
                    // Fresh copies go to the pickers: one of groupMap, and one holding the main
                    // and copied recipients together.
                    HashMap<String, String> aHash = new HashMap<>();
                    HashMap<String, String> toMap = new HashMap<>();
                    aHash.clear();
                    toMap.clear();
                    aHash.putAll(this.groupMap);
                    toMap.putAll(this.toContacts);
                    toMap.putAll(this.ccContacts);
                    this.contactsPicker.setHashMapContactos(toMap);
                    this.contactsPicker.setHashMapGroups(aHash);
                    this.ccPicker.setHashMapGroups(aHash);
                    this.contactsPicker.setBadge(String.valueOf(this.toContacts.size()));
                    String[] toItems = new String[this.toContacts.size()];
                    int i = 0;
                    for (Entry<String, String> recipient : this.toContacts.entrySet()) {
                        toItems[i] = recipient.getValue();
                        i++;
                    }
                    this.contactsPicker.setContacts(toItems, this, 0, DialogUtils.permissionNames(this.toContacts, this.permissions), DialogUtils.permissionValues(this.toContacts, this.permissions));
                    this.ccPicker.setHashMapContactos(toMap);
                    // Stops right after the removal; iterating a HashMap after changing it would
                    // throw ConcurrentModificationException.
                    break;
                }
                y++;
            }
        }
        // Same steps for the copied list, but here ccPicker's badge and contact list are
        // refreshed.
        if (event.getListType() == 1 && this.ccContacts.size() > 0) {
            y = 0;
            for (Entry<String, String> entry : this.ccContacts.entrySet()) {
                Logger.log("Elimino:  = " + y + "  " + event.getPosition());
                if (y == event.getPosition()) {
                    boolean result = false;
                    Iterator<Entry<String, String>> it = this.groupMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Entry<String, String> pair = it.next();
                        Logger.log("GroupID:  = " + pair.getValue());
                        ArrayList<GroupModel> groupModelList = (ArrayList) LocalDatabase.groupContacts().getContactByID(pair.getValue());
                        if (groupModelList != null) {
                            for (GroupModel groupModel : groupModelList) {
                                Logger.log("Student:  = " + groupModel.getContactId() + " - " + entry.getValue());
                                if (groupModel.getContactId().equals(entry.getValue())) {
                                    Logger.log("Igual:  = " + entry.getValue());
                                    key = groupModel.getGroupName();
                                    result = true;
                                }
                            }
                        }
                    }
                    if (result) {
                        this.groupMap.remove(key);
                    }
                    this.ccContacts.remove(entry.getKey());
                    HashMap<String, String> aHash = new HashMap<>();
                    HashMap<String, String> toMap = new HashMap<>();
                    aHash.putAll(this.groupMap);
                    toMap.putAll(this.toContacts);
                    toMap.putAll(this.ccContacts);
                    this.ccPicker.setHashMapContactos(toMap);
                    this.contactsPicker.setHashMapGroups(aHash);
                    this.ccPicker.setHashMapGroups(aHash);
                    this.ccPicker.setBadge(String.valueOf(this.ccContacts.size()));
                    String[] ccItems = new String[this.ccContacts.size()];
                    int i = 0;
                    for (Entry<String, String> recipient : this.ccContacts.entrySet()) {
                        ccItems[i] = recipient.getValue();
                        i++;
                    }
                    this.ccPicker.setContacts(ccItems, this, 1, DialogUtils.permissionNames(this.ccContacts, this.permissions), DialogUtils.permissionValues(this.ccContacts, this.permissions));
                    this.contactsPicker.setHashMapContactos(toMap);
                    break;
                }
                y++;
            }
        }
    }

    /**
     * Shows the event's device contact count on contactBadge, hides the badge at zero, and
     * refreshes contactsAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void badgeCount(BadgeEvent event) {
        if (event.getCount() > 0) {
            this.contactBadge.setVisibility(View.VISIBLE);
            this.contactBadge.setText(String.valueOf(event.getCount()));
        } else {
            this.contactBadge.setText("0");
            this.contactBadge.setVisibility(View.GONE);
        }
        this.contactsAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the event's rights for one contact, replacing any earlier entry for that contact,
     * then redraws both pickers so their permission names and values reflect the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisosContact(PermissionEvent event) {
        PermissionEntry contactos = new PermissionEntry();
        contactos.setContactId(event.contactId);
        contactos.setRights(event.rights);
        contactos.setRightsMask(event.rightsMask);
        // Entries from this event carry state 7, while save adds entries with state 0.
        contactos.setState(7);
        AddListPermisos(contactos);
        this.ccPicker.setContacts(DialogUtils.toValueArray(this.ccContacts), this, 1, DialogUtils.permissionNames(this.ccContacts, this.permissions), DialogUtils.permissionValues(this.ccContacts, this.permissions));
        this.contactsPicker.setContacts(DialogUtils.toValueArray(this.toContacts), this, 0, DialogUtils.permissionNames(this.toContacts, this.permissions), DialogUtils.permissionValues(this.toContacts, this.permissions));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFail(ContactFailEvent event) {
        Toast.makeText(this, event.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the custom guest count from the event, or hides the badge when the count is zero or
     * less.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemPersonalizado(PersonalizadoEvent event) {
        if (event.getCount() > 0) {
            this.personalizadoBadge.setVisibility(View.VISIBLE);
            this.personalizadoBadge.setText("" + event.getCount());
            return;
        }
        this.personalizadoBadge.setVisibility(View.GONE);
        this.personalizadoBadge.setText("0");
    }

    /**
     * Scans for an entry with the same contact ID and replaces only the first match by removing it
     * and appending the new item. A replaced entry therefore moves to the end: entries [A, B, C]
     * with a new B become [A, C, B].
     */
    private void AddListPermisos(PermissionEntry item) {
        boolean userCopy = false;
        int i = 0;
        for (PermissionEntry p : this.permissions) {
            if (p.getContactId().equals(item.getContactId())) {
                userCopy = true;
                break;
            }
            i++;
        }
        if (userCopy) {
            this.permissions.remove(i);
            this.permissions.add(item);
        } else {
            this.permissions.add(item);
        }
    }

    /**
     * Replaces the place that save uses and the address shown; the label is trimmed before
     * display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbication(PlaceChoice choice) {
        this.locationText.setText(choice.label.trim());
        this.place = choice.place;
    }

    /**
     * Branches are tested in order and the first match wins. Result code 2 carries the duration
     * title and value, and 99 and 98 carry picks for the main and copied pickers. Request codes 1,
     * 10 and 3 with RESULT_OK (-1) handle the camera, the photo viewer and the gallery.
     */
    @Override
    protected void onActivityResult(int actividad, int resultado, Intent data) {
        int count;
        super.onActivityResult(actividad, resultado, data);
        if (resultado == 2) {
            // This branch tests only the result code, so any child screen returning 2 is handled
            // as the duration result.
            this.durationText.setText(data.getStringExtra("title"));
            this.durationValue = data.getStringExtra("time");
        } else if (resultado == 99) {
            // Merges returned groups into groupMap and picked contacts into toContacts. It then
            // drops from toContacts any pick that is also a copied recipient, so one contact is
            // not kept in both maps.
            HashMap<String, String> listAdd1 = new HashMap<>();
            HashMap<String, String> sharedPairList = new HashMap<>();
            HashMap<String, String> listAddgroup = (HashMap) data.getSerializableExtra("listAddgroup");
            HashMap<String, String> listAdd2 = new HashMap<>();
            HashMap<String, String> listAdd = (HashMap) data.getSerializableExtra("listAdd");
            if (listAddgroup != null) {
                this.groupMap.putAll(listAddgroup);
                sharedPairList.putAll(this.groupMap);
                this.contactsPicker.setHashMapGroups(sharedPairList);
                sharedPairList.clear();
            }
            // putAll adds every pick first, so the loop below mainly removes picks that are also
            // copied recipients.
            this.toContacts.putAll(listAdd);
            listAdd2.clear();
            listAdd2.putAll(this.toContacts);
            listAdd2.putAll(this.ccContacts);
            for (Entry<String, String> entry2 : this.ccContacts.entrySet()) {
                listAdd2.put(entry2.getKey(), entry2.getValue());
            }
            // Iterates over a copy of the entries because listAdd is changed inside the loop. The
            // first test checks the key in both maps, but only that the value appears somewhere in
            // each. Example: picking k1->v1 while ccContacts already has k1->v1 puts it into
            // toContacts above; the test then matches and the pick is removed again.
            for (Entry<String, String> entry : new ArrayList<>(listAdd.entrySet())) {
                if (this.ccContacts.containsKey(entry.getKey()) && this.ccContacts.containsValue(entry.getValue()) && this.toContacts.containsKey(entry.getKey()) && this.toContacts.containsValue(entry.getValue())) {
                    Logger.log("Value cc: " + entry.getKey() + " - " + entry.getValue());
                    this.toContacts.remove(entry.getKey());
                    listAdd.remove(entry.getKey());
                } else if (!this.toContacts.containsKey(entry.getKey()) || !this.ccContacts.containsKey(entry.getKey())) {
                    Logger.log("Value no cc: " + entry.getKey() + " - " + entry.getValue());
                    if (!(entry.getKey() == null || entry.getValue() == null)) {
                        this.toContacts.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            this.contactsPicker.setHashMapContactos(listAdd2);
            this.contactsPicker.setBadge(String.valueOf(this.toContacts.size()));
            // Array order follows toContacts iteration order; onItemUpdate relies on this when it
            // maps a list position back to a map entry.
            String[] toItems = new String[this.toContacts.size()];
            count = 0;
            Iterator<Entry<String, String>> it = this.toContacts.entrySet().iterator();
            while (it.hasNext()) {
                toItems[count] = it.next().getValue();
                count++;
            }
            this.contactsPicker.setContacts(toItems, this, 0, DialogUtils.permissionNames(this.toContacts, this.permissions), DialogUtils.permissionValues(this.toContacts, this.permissions));
            this.ccPicker.setHashMapContactos(listAdd2);
        } else if (resultado == 98) {
            HashMap<String, String> listAdd1 = new HashMap<>();
            HashMap<String, String> sharedPairList = new HashMap<>();
            HashMap<String, String> listAddgroup = (HashMap) data.getSerializableExtra("listAddgroup");
            if (listAddgroup != null) {
                this.groupMap.putAll(listAddgroup);
                sharedPairList.putAll(this.groupMap);
                this.ccPicker.setHashMapGroups(sharedPairList);
                this.contactsPicker.setHashMapGroups(sharedPairList);
                sharedPairList.clear();
            }
            HashMap<String, String> listAdd = (HashMap) data.getSerializableExtra("listAdd");
            HashMap<String, String> toAndCc = new HashMap<>();
            this.ccContacts.putAll(listAdd);
            toAndCc.putAll(this.toContacts);
            toAndCc.putAll(this.ccContacts);
            for (Entry<String, String> entry : new ArrayList<>(listAdd.entrySet())) {
                if (this.ccContacts.containsKey(entry.getKey()) && this.ccContacts.containsValue(entry.getValue()) && this.toContacts.containsKey(entry.getKey()) && this.toContacts.containsValue(entry.getValue())) {
                    Logger.log("Value cc: " + entry.getKey() + " - " + entry.getValue());
                    this.ccContacts.remove(entry.getKey());
                    listAdd.remove(entry.getKey());
                } else if (!this.toContacts.containsKey(entry.getKey()) || !this.ccContacts.containsKey(entry.getKey())) {
                    Logger.log("Value no cc: " + entry.getKey() + " - " + entry.getValue());
                    if (!(entry.getKey() == null || entry.getValue() == null)) {
                        this.ccContacts.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            this.ccPicker.setHashMapContactos(toAndCc);
            this.ccPicker.setBadge(String.valueOf(this.ccContacts.size()));
            String[] ccItems = new String[this.ccContacts.size()];
            count = 0;
            Iterator<Entry<String, String>> it2 = this.ccContacts.entrySet().iterator();
            while (it2.hasNext()) {
                ccItems[count] = it2.next().getValue();
                count++;
            }
            this.ccPicker.setContacts(ccItems, this, 1, DialogUtils.permissionNames(this.ccContacts, this.permissions), DialogUtils.permissionValues(this.ccContacts, this.permissions));
            this.contactsPicker.setHashMapContactos(toAndCc);
        } else if (actividad == 1 && resultado == -1) {
            Intent i;
            if (this.photoFile != null) {
                i = new Intent(this, PhotoViewerActivity.class);
                i.putExtra("extra_photo_path", this.photoFile.getAbsolutePath());
                i.putExtra("extra_put_edit", true);
                startActivityForResult(i, 10);
            } else {
                Toast.makeText(this, "Error en la camara, intenta nuevamente", Toast.LENGTH_SHORT).show();
            }
        } else if (actividad == 10 && resultado == -1) {
            // data.getExtras must be present for this result. A null photoPath keeps the file from
            // the camera, which is then compressed and shown in the guest dialog.
            String photoPath = data.getExtras().getString("photoPath");
            if (photoPath != null) {
                this.photoFile = new File(photoPath);
            }
            if (this.photoFile != null) {
                this.photoFile = AppUtils.compressImage(this.photoFile);
                loadPhoto(this.photoFile, this.photoView);
            }
        } else if (actividad == 3 && resultado == -1 && data != null) {
            String[] filePathColumn = {"_data"};
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            if (cursor != null) {
                // -1 marks an empty cursor or an absent column; filePath then stays null and the
                // copy is skipped.
                int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(filePathColumn[0]) : -1;
                this.filePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                if (this.filePath != null) {
                    try {
                        // createCopyFile makes the destination and copyFile fills it. An
                        // IOException leaves photoFile as it was.
                        File file = AppUtils.createCopyFile(this.filePath);
                        AppUtils.copyFile(new File(this.filePath), file);
                        this.photoFile = file;
                        loadPhoto(this.photoFile, this.photoView);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Cancelling first stops an earlier pending load from landing in the view after this one; the
     * warning icon shows until the file loads.
     */
    private void loadPhoto(File file, ImageView view) {
        Picasso.with(this).cancelRequest(view);
        Picasso.with(this).load(file).placeholder(R.drawable.icon_warning).into(view);
    }

    /**
     * Reads every device contact, then every email row for it. Each email row becomes one Contact
     * with the display name, the email and a saved photo path, and contacts with no email row are
     * not added. This runs on the calling thread, which is the main thread when onCreate calls it.
     */
    public void getNameEmailDetails() {
        this.allContacts = new ArrayList<>();
        Logger.log("Contactos: Inicio");
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        try {
            // With no contacts, nothing is loaded and the finally block still closes the cursor.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    Logger.log("Id :" + id.toString());
                    // The selection argument binds the contact ID, so only this contact's email
                    // rows are returned.
                    Cursor cursorInfo = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{id}, null);
                    try {
                        while (cursorInfo.moveToNext()) {
                            String name = cursorInfo.getString(cursorInfo.getColumnIndex("display_name"));
                            Logger.log("Name :" + name.toString());
                            // data1 is the email address column for Email rows.
                            String email = cursorInfo.getString(cursorInfo.getColumnIndex("data1"));
                            Logger.log("Email:" + email);
                            String path = "";
                            InputStream input = null;
                            try {
                                String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                                String[] projection = new String[]{"display_name", "_id"};
                                String selection = "";
                                Cursor cursoridc = cr.query(Uri.parse(selection), projection, null, null, null);
                                if (cursoridc != null) {
                                    while (cursoridc.moveToNext()) {
                                        contactId = cursoridc.getString(cursoridc.getColumnIndexOrThrow("_id"));
                                    }
                                    cursoridc.close();
                                }
                                try {
                                    // Opens the contact's photo stream; it is null when the
                                    // contact has no photo, which leaves path empty.
                                    input = ContactsContract.Contacts.openContactPhotoInputStream(cr, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactId).longValue()));
                                    if (input != null) {
                                        // The decoded bitmap is re-encoded as JPEG at quality 100
                                        // and written to a file named after the display name with
                                        // spaces removed.
                                        Bitmap bitmap = BitmapFactory.decodeStream(input);
                                        File file = AppUtils.createImageFile(name.replaceAll(" ", ""));
                                        ByteArrayOutputStream imageOutStream = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream);
                                        byte[] b = imageOutStream.toByteArray();
                                        FileOutputStream isOutputStream = new FileOutputStream(file);
                                        try {
                                            isOutputStream.write(b);
                                            isOutputStream.flush();
                                        } finally {
                                            isOutputStream.close();
                                        }
                                        path = file.getAbsolutePath();
                                        Logger.log("Photo " + path);
                                    } else {
                                        path = "";
                                    }
                                    try {
                                        input.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        try {
                                            cursoridc.close();
                                        } catch (Exception e4) {
                                            e4.printStackTrace();
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                } catch (IOException e3) {
                                    path = "";
                                    e3.printStackTrace();
                                    cursoridc.close();
                                }
                            } catch (Exception exception) {
                                path = "";
                                exception.printStackTrace();
                            }
                            // Only rows with an email are kept, and emailMap is keyed by the
                            // display name.
                            if (email != null) {
                                this.emailMap.put(name, email);
                                this.allContacts.add(new Contact(name, email, path));
                            }
                        }
                    } finally {
                        // Closed in finally so an exception on one contact does not leave its
                        // email cursor open.
                        cursorInfo.close();
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Takes the picture only when CAMERA is granted (0 is PERMISSION_GRANTED). Otherwise, on API
     * 23 and later, it asks for the permission with request code 16 and returns without starting
     * the camera.
     */
    final void checkCameraPermission() {
        int permission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (permission != 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{"android.permission.CAMERA"}, 16);
            }
            return;
        }
        dispatchTakePictureIntent();
    }

    /**
     * Proceeds only when some app handles IMAGE_CAPTURE. A new file is created for the photo; if
     * that fails, photoFile stays null and nothing is launched. The file is passed as a
     * FileProvider content URI in the output extra, and request code 1 routes the result to
     * onActivityResult.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            this.photoFile = null;
            try {
                this.photoFile = AppUtils.createImageFile(AppUtils.generateId());
            } catch (IOException e) {
            }
            if (this.photoFile != null) {
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri photoURI = FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.monarchleaders.fileprovider", this.photoFile);
                // Each matching camera app gets read and write on the content URI so it can write
                // the photo into the file.
                for (ResolveInfo resolvedIntentInfo : getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    grantUriPermission(resolvedIntentInfo.activityInfo.packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                if (Build.VERSION.SDK_INT < 23) {
                    takePictureIntent.putExtra("output", Uri.fromFile(this.photoFile));
                }
                takePictureIntent.putExtra("output", photoURI);
                takePictureIntent.putExtra("android.intent.extra.sizeLimit", 960);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Requires dateFormat to be set, which showDatePicker does. Prints currentDate with each word
     * capitalized after the "Fecha: " prefix.
     */
    public void updateDateText() {
        TextView textView = this.dateText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Fecha: ");
        stringBuilder.append(WordUtils.capitalize(this.dateFormat.format(this.currentDate)));
        textView.setText(stringBuilder.toString());
    }

    /**
     * Shares two QR images, one for check-in and one for check-out, for the event contact's email,
     * with a text naming the visit title. It reads activity, which save sets, so it works only
     * after a save has run. A failure to encode a QR code is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whatsapp(ContactSelectedEvent event) {
        try {
            Contact contact = event.getContact();
            String titulo = this.activity.getActivityID();
            String titletisk = this.titleInput.getText().toString();
            // Same payload layout that createVisitItems builds for device contacts: the prefix,
            // the activity ID and the email, without the trailing fields.
            String interestedDateCheckIn = "todo:113|" + titulo + "|" + contact.getEmail();
            String interestedDateCheckOut = "todo:114|" + titulo + "|" + contact.getEmail();
            // Each payload is drawn as a QR bitmap, saved, compressed and exposed through
            // FileProvider; the read flag lets the receiving app open both files.
            File cacheFile1 = AppUtils.compressImage(Objects.requireNonNull(AppUtils.saveBitmap(AppUtils.generateQrCode(interestedDateCheckIn), AppUtils.generateId(), this)));
            File cacheFile2 = AppUtils.compressImage(Objects.requireNonNull(AppUtils.saveBitmap(AppUtils.generateQrCode(interestedDateCheckOut), AppUtils.generateId(), this)));
            Uri waUri1 = FileProvider.getUriForFile(getApplicationContext(), "com.belreto.qbitsapp.todo.monarchleaders.fileprovider", cacheFile1);
            Uri waUri2 = FileProvider.getUriForFile(getApplicationContext(), "com.belreto.qbitsapp.todo.monarchleaders.fileprovider", cacheFile2);
            ArrayList<Uri> files = new ArrayList<>();
            files.add(waUri1);
            files.add(waUri2);
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
            shareIntent.putExtra("android.intent.extra.TEXT", "Sus códigos para check in y check out para su visita a " + titletisk);
            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the visit's list and, under it, a numbered pair of items per guest: main recipients
     * first, then device contacts, then custom guests. num and position carry across the three
     * loops, so the first device contact after two main recipients gets "03". Exceptions are
     * caught here, printed and the progress dialog closed, so they never reach SaveVisitTask.
     */
    private void createVisitItems(String activityId, String text) {
        try {
            this.listId = AppUtils.generateId();
            UtilActivity.INSTANCE.createList(this.listId, activityId, text, true);
            int num = 1;
            String position = "01";
            // Each guest gets a check-in item and a check-out item, each with its own QR payload
            for (Entry<String, String> contact : this.toContacts.entrySet()) {
                // QR payload fields are separated by "|", and the recipient's map key is the third
                // field. "|1|1" or "|1|2" is appended for the check-in or check-out billing row.
                String QR_IN = "todo:113|" + activityId + "|" + contact.getKey();
                String QR_OUT = "todo:114|" + activityId + "|" + contact.getKey();
                String checkInItemID = AppUtils.generateId();
                // Writes the billing row, the place relations and the member permissions for the
                // new ID before the item itself is created.
                insertActivityLink(QR_IN + "|1|1", checkInItemID);
                insertPlaceLinks(checkInItemID);
                applyPermissionsToTasks(checkInItemID, activityId);
                UtilActivity.INSTANCE.createItemList(checkInItemID, contact.getValue() + "-Check-In", this.titleInput.getText().toString() + "\n" + this.summaryText, 0, this.listId, "", activityId, position, num, true);
                HashMap<String, String> aHs = new HashMap<>();
                HashMap<String, String> contactMap2 = new HashMap<>();
                // Each item is shared with this one recipient plus every copied recipient.
                aHs.put(contact.getKey(), contact.getValue());
                ActivitySharing.share(checkInItemID, aHs, this.ccContacts, this.permissions, "", true, contactMap2, "");
                ActivityDataCleaner.assignCategory(checkInItemID, this.category.getCategoryId(), this.activity.getStartDate());
                // Sets this recipient's permission entries to rights 736 after the check-in item
                // is shared, so the check-out item's permission rows and share below use the new
                // value.
                for (PermissionEntry permission : this.permissions) {
                    if (permission.getContactId().equals(contact.getValue())) {
                        permission.setRights(736);
                    }
                }
                String checkOutItemID = AppUtils.generateId();
                insertActivityLink(QR_OUT + "|1|2", checkOutItemID);
                insertPlaceLinks(checkOutItemID);
                applyPermissionsToTasks(checkOutItemID, activityId);
                // The check-out item has type 1, the check-in item's ID as parent and position
                // plus ".1", so guest two's pair is "02" and "02.1".
                UtilActivity.INSTANCE.createItemList(checkOutItemID, contact.getValue() + "-Check-Out", this.titleInput.getText().toString() + "\n" + this.summaryText, 1, this.listId, checkInItemID, activityId, position + ".1", num, true);
                ActivitySharing.share(checkOutItemID, aHs, this.ccContacts, this.permissions, "", true, contactMap2, "");
                ActivityDataCleaner.assignCategory(checkOutItemID, this.category.getCategoryId(), this.activity.getStartDate());
                num++;
                position = "0" + String.valueOf(num);
            }
            // Device contacts use their email in the QR payload. Each of the two create calls adds
            // an attachment, so attachments holds this guest's pair when the invitation is built.
            // The check-out call passes the ID of the check-in item through lastActivity.
            for (Contact contacto : this.contactsWithoutTodo) {
                String QR_IN = "todo:113|" + activityId + "|" + contacto.getEmail();
                String QR_OUT = "todo:114|" + activityId + "|" + contacto.getEmail();
                createActivityItem(contacto.getName() + "-Check-In", 0, this.listId, "", activityId, position, QR_IN + "|1|1", num, true, contacto.getPhoto());
                createActivityItem(contacto.getName() + "-Check-Out", 1, this.listId, this.lastActivity.getActivityID(), activityId, position + ".1", QR_OUT + "|1|2", 1, true, contacto.getPhoto());
                ArrayList<Recipient> internalRecepientList = new ArrayList<>();
                internalRecepientList.add(new Recipient(contacto.getEmail(), getResources().getString(R.string.lugar) + " " + this.place.getFormattedAddress()));
                ArrayList<ShareItem> shareItems = new ArrayList<>();
                shareItems.add(new ShareItem("", ""));
                ArrayList<ShareExtra> sharedExt = new ArrayList<>();
                sharedExt.add(new ShareExtra("", ""));
                ShareMessage m = new ShareMessage(internalRecepientList, contacto.getName() + " " + getResources().getString(R.string.invitado) + " " + text + " " + getResources().getString(R.string.lugar) + " " + this.place.getFormattedAddress() + " se llevara a cabo en " + this.notesInput.getText().toString() + " el dia " + DateFormatter.format(this.visitDate, "E dd/MMM") + "a las " + DateFormatter.format(this.visitDate, "hh:mm a") + ", Por favor al llegar al lugar, presenta los QR que se adjuntan ya sean impresos o de forma digital. ", contacto.getName() + " " + getResources().getString(R.string.invitado) + " " + text, shareItems, this.attachments, sharedExt);
                ArrayList<String> guestEmail = new ArrayList<>();
                guestEmail.add(contacto.getEmail());
                Logger.log("Attachments: " + this.attachments.size() + " - " + this.attachments.toString());
                // Invitation fields are the address, the title, the two QR attachment values, the
                // guest name, the activity ID and the formatted date. The request goes to one
                // recipient with an email template path.
                InvitationData data = new InvitationData();
                data.setAddress(this.place.getFormattedAddress());
                data.setTitle(text);
                // Indexes 0 and 1 assume both create calls above added an attachment. With fewer,
                // the IndexOutOfBoundsException is caught below, and the remaining guests get no
                // items.
                data.setFirstAttachment(this.attachments.get(0).getValue());
                data.setSecondAttachment(this.attachments.get(1).getValue());
                data.setGuestName(contacto.getName());
                data.setActivityId(activityId);
                data.setDate(DateFormatter.format(this.visitDate, "E dd/MMM") + " a las " + DateFormatter.format(this.visitDate, "hh:mm a"));
                InvitationRequest request = new InvitationRequest();
                request.setRecipients(guestEmail);
                request.setData(data);
                request.setSubject(contacto.getName() + " " + getResources().getString(R.string.invitado) + " " + text + " ");
                // Sent inside the loop, so guests before a failing one have already been emailed.
                ApiClient.getInstance().sendEmail(request, "email_reservaciones/Invitacion.html");
                // Cleared after each guest so that the next invitation starts from only its own
                // two attachments.
                this.pendingObjects.clear();
                this.attachments.clear();
                num++;
                position = "0" + String.valueOf(num);
            }
            // Custom guests use first and last name in the payload. Only the check-in call passes
            // true, so only that item gets the note and photo.
            for (AffiliationEntry guest : this.personalizedList) {
                String QR_IN = "todo:113|" + activityId + "|" + guest.getName() + " " + guest.getLastName();
                String QR_OUT = "todo:114|" + activityId + "|" + guest.getName() + " " + guest.getLastName();
                createPersonalizedItem(guest.getName() + " " + guest.getLastName() + "-Check-In", 0, this.listId, "", activityId, position, QR_IN + "|1|1", num, guest, true, "");
                createPersonalizedItem(guest.getName() + " " + guest.getLastName() + "-Check-Out", 1, this.listId, this.lastActivity.getActivityID(), activityId, position + ".1", QR_OUT + "|1|2", 1, guest, false, "");
                num++;
                position = "0" + String.valueOf(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    private void insertActivityLink(String QRTisk, String checkInItemID) {
        String[] values = QRTisk.split("\\|");
        String stringLink = values[1];
        ActivityBilling accountData = new ActivityBilling("", checkInItemID, QRTisk, stringLink, values[2], "", "", false, AppUtils.getCurrentDate(), Long.valueOf(AppUtils.getCurrentTimeMillis()));
        LocalDatabase.billing().insert(accountData);
    }

    /**
     * Creates one item for a device contact under giftId, the visit activity ID. The item's type
     * field is bottom + 1 and its position is checkinId. On a successful insert it writes the
     * billing row, the member permissions, the parent link and an attachment, and the item becomes
     * lastActivity.
     */
    private void createActivityItem(String title, int bottom, String categoryId, String activityID, String giftId, String checkinId, String refSpot, int bottom1, boolean splitID, String forScroll) {
        String lastDepth = "";
        this.activityCount = 0;
        // Placeholder so the mapping and ID reads below work on the first call.
        if (this.lastActivity == null) {
            this.lastActivity = new Activity();
            this.lastActivity.setNumericalMapping("");
        }
        this.lastActivity.setNumericalMapping(checkinId);
        // lastDepth carries the previous item's ID only when isShared is set.
        if (this.isShared) {
            lastDepth = this.lastActivity.getActivityID();
        }
        // activityCount is reset to 0 and then set to 3 on each call, so the check below holds and
        // a billing row is written for each inserted item.
        this.activityCount = this.activityCount + 1 + 2;
        Activity activity = new Activity("", categoryId, "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "", ProfileManager.getInstance().getProfile().getUser().getId(), "", "", title, "", "", false, "", 0, "", 0, 0.0f, 0, "", "", 9999, "", 0.0f, false, "", 0, true, false, false, bottom + 1, bottom1, checkinId, this.activityCount, false, this.isShared, lastDepth, this.isFirstActivity, false, AppUtils.getCurrentDate(), AppUtils.getCurrentTimeMillis(), AppUtils.getCurrentDate(), AppUtils.getCurrentTimeMillis());
        if (this.isShared) {
            DataLayer.registerSharedActivity(activity);
        }
        // Everything below depends on the insert succeeding. On failure, lastActivity and
        // isFirstActivity stay unchanged.
        if (LocalDatabase.activities().insert(activity)) {
            String[] parts;
            String nameTisk;
            if (this.activityCount > 1) {
                parts = refSpot.split("\\|");
                nameTisk = parts[1];
                ActivityBilling accountData = new ActivityBilling("", activity.getActivityID(), refSpot, nameTisk, parts[2], "", "", false, AppUtils.getCurrentDate(), Long.valueOf(AppUtils.getCurrentTimeMillis()));
                LocalDatabase.billing().insert(accountData);
            }
            List<Activity> activities = new ArrayList<>();
            activity.setDepth(activity.getDepth());
            activities.add(activity);
            applyPermissionsToTasks(activity.getActivityID(), giftId);
            ActivityDataCleaner.addChildren(giftId, activities, true);
            if (splitID) {
                try {
                    // The title "Ana-Check-In" splits into ["Ana", "Check", "In"] and names the
                    // attachment "CheckIn". A title with fewer than three parts throws, which is
                    // caught and adds no attachment.
                    parts = title.split("-");
                    if (parts.length > 0) {
                        nameTisk = parts[1] + parts[2];
                        this.attachments.add(new AttachmentItem(nameTisk, refSpot, ""));
                    } else {
                        this.attachments.add(new AttachmentItem(title, refSpot, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The photo is attached only to the check-in item (bottom 0), and only when the
                // path is not empty.
                if (bottom == 0 && forScroll != null && forScroll.length() > 0) {
                    new MediaOpener(activity.getActivityID(), ProfileManager.getInstance().getProfile().getUser().getId(), "", "", "", "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", 0.0d, 0.0d, ProfileManager.getInstance().getProfile().getFullName(), true, false, false, false, new File(forScroll), giftId, this);
                }
            }
            // Set only after a successful insert, so the check-out call that follows reads the
            // check-in item's ID.
            this.lastActivity = activity;
            this.isFirstActivity = false;
        }
    }

    /**
     * Same item creation as createActivityItem, but for a custom guest and without attachments.
     * When checkInItem is true, the item also gets the guest's note and, if present, the photo.
     */
    private void createPersonalizedItem(String title, int bottom, String categoryId, String activityID, String giftId, String checkinId, String refSpot, int bottom1, AffiliationEntry guest, boolean checkInItem, String forScroll) {
        String lastDepth = "";
        this.activityCount = 0;
        if (this.lastActivity == null) {
            this.lastActivity = new Activity();
            this.lastActivity.setNumericalMapping("");
        }
        this.lastActivity.setNumericalMapping(checkinId);
        if (this.isShared) {
            lastDepth = this.lastActivity.getActivityID();
        }
        this.activityCount = this.activityCount + 1 + 2;
        Activity activity = new Activity("", categoryId, "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "", ProfileManager.getInstance().getProfile().getUser().getId(), "", "", title, "", "", false, "", 0, "", 0, 0.0f, 0, "", "", 9999, "", 0.0f, false, "", 0, true, false, false, bottom + 1, bottom1, checkinId, this.activityCount, false, this.isShared, lastDepth, this.isFirstActivity, false, AppUtils.getCurrentDate(), AppUtils.getCurrentTimeMillis(), AppUtils.getCurrentDate(), AppUtils.getCurrentTimeMillis());
        if (this.isShared) {
            DataLayer.registerSharedActivity(activity);
        }
        if (LocalDatabase.activities().insert(activity)) {
            if (this.activityCount > 1) {
                String[] parts = refSpot.split("\\|");
                ActivityBilling accountData = new ActivityBilling("", activity.getActivityID(), refSpot, parts[1], parts[2], "", "", false, AppUtils.getCurrentDate(), Long.valueOf(AppUtils.getCurrentTimeMillis()));
                LocalDatabase.billing().insert(accountData);
            }
            List<Activity> activities = new ArrayList<>();
            activity.setDepth(activity.getDepth());
            activities.add(activity);
            applyPermissionsToTasks(activity.getActivityID(), giftId);
            ActivityDataCleaner.addChildren(giftId, activities, true);
            if (checkInItem) {
                try {
                    // A failure while creating the note or attaching the photo is printed, and the
                    // item stays inserted.
                    UtilActivity.INSTANCE.createNoteText(guest.getNote(), this, activity.getActivityID(), giftId);
                    if (guest.getPhoto() != null) {
                        new MediaOpener(activity.getActivityID(), ProfileManager.getInstance().getProfile().getUser().getId(), "", "", "", "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", 0.0d, 0.0d, ProfileManager.getInstance().getProfile().getFullName(), true, false, false, false, guest.getPhoto(), giftId, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.lastActivity = activity;
            this.isFirstActivity = false;
        }
    }

    /**
     * Writes one permission row that gives status to userId on memberID; the other numbers are
     * fixed values.
     */
    private static void insertContactRecord(String memberID, String userId, int status) {
        ActivityPermissions record = new ActivityPermissions("", "", memberID, userId, 1004, 67108863, status, 0, 0, false, AppUtils.getCurrentDateTime(), AppUtils.getCurrentTimeMillis());
        LocalDatabase.permissions().insert(record);
    }

    /**
     * For each member of activityId whose contact ID has an entry in permissions, writes a row on
     * targetUserId, which callers pass as a new item's ID. The row is for that member's user ID
     * with the entry's rights, so a contact with two entries gets two rows.
     */
    private void applyPermissionsToTasks(String targetUserId, String activityId) {
        for (ActivityMember item : LocalDatabase.members().getAllByActivityID(activityId)) {
            for (PermissionEntry listPermisosCalendario : this.permissions) {
                if (listPermisosCalendario.getContactId().equals(item.getContactId())) {
                    insertContactRecord(targetUserId, item.getUserId(), listPermisosCalendario.getRights());
                }
            }
        }
    }

    /**
     * Links the item to the visit place and to each place anchored to it, with one PlaceRelation
     * each.
     */
    private void insertPlaceLinks(String acitvityID) {
        List<Place> linkedPlaces = LocalDatabase.places().getAllByAnchorPoint(this.place.getPlaceID());
        PlaceRelation newLocationLink = new PlaceRelation(acitvityID, this.place.getPlaceID(), this.place.isDisabled(), this.place.isSynced(), this.place.getUpdatedAt(), this.place.getUpdatedAtTimeIntervalSince1970());
        LocalDatabase.placeRelations().insert(newLocationLink);
        for (Place p : linkedPlaces) {
            PlaceRelation placeRelation = new PlaceRelation(acitvityID, p.getPlaceID(), p.isDisabled(), p.isSynced(), p.getUpdatedAt(), p.getUpdatedAtTimeIntervalSince1970());
            LocalDatabase.placeRelations().insert(placeRelation);
        }
    }

    /**
     * Runs save() off the main thread. doInBackground returns false when save() fails with an
     * exception; the summary dialog still appears when save() returned early.
     */
    class SaveVisitTask extends AsyncTask<Void, Integer, Boolean> {
        private SaveVisitTask() {
        }

        /**
         * save wraps its failures in RuntimeException, which is turned into false here.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                VisitasActivity.this.save();
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // On success, a dialog lists the device contacts through AdapterWhastApp. Its accept
            // button closes this screen; cancel closes only the dialog.
            if (aBoolean) {
                if (VisitasActivity.this.progressDialog != null && VisitasActivity.this.progressDialog.isShowing()) {
                    VisitasActivity.this.progressDialog.dismiss();
                }
                Dialog dialog = new Dialog(VisitasActivity.this);
                dialog.setContentView(R.layout.activity_ubicaciones);
                RecyclerView contactRecycler = (RecyclerView) dialog.findViewById(R.id.list);
                ((TextView) dialog.findViewById(R.id.title_dialog)).setText(VisitasActivity.this.getApplicationContext().getResources().getString(R.string.nips));
                AdapterWhastApp adapterContactos = new AdapterWhastApp(VisitasActivity.this.contactsWithoutTodo, new MultiSelector(), VisitasActivity.this.getApplicationContext());
                contactRecycler.setLayoutManager(new LinearLayoutManager(VisitasActivity.this));
                contactRecycler.setItemAnimator(new DefaultItemAnimator());
                contactRecycler.addItemDecoration(new SpacingItemDecoration(VisitasActivity.this));
                contactRecycler.setAdapter(adapterContactos);
                ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(view -> dialog.dismiss());
                ((Button) dialog.findViewById(R.id.aceptar)).setOnClickListener(view -> {
                    VisitasActivity.this.finish();
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                // On failure the progress dialog closes and a toast is shown, but the screen stays
                // open so the user can try again.
                if (VisitasActivity.this.progressDialog != null && VisitasActivity.this.progressDialog.isShowing()) {
                    VisitasActivity.this.progressDialog.dismiss();
                }
                Toast.makeText(VisitasActivity.this, "No se pudo guardar la visita.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs on the AsyncTask thread. Stores the parent visit activity, then its place links,
     * permissions, sharing, record, schedule and replication, then the per-guest items. Any
     * exception is rethrown as RuntimeException so that SaveVisitTask reports failure.
     */
    private void save() {
        try {
            if (this.selectedDate == null) {
                return;
            }
            // An empty duration becomes "0" so Float.parseFloat below gets a number; any other
            // non-numeric text throws and fails the save.
            if (this.durationValue == null || this.durationValue.isEmpty()) {
                this.durationValue = "0";
            }
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String textDate1 = this.dateFormat.format(this.selectedDate);
            this.visitDate = DateFormatter.formatDate(this.selectedDate);
            // The summary is the owner's full name, a line break and the date in "EE, MMM dd,
            // yyyy" form, followed by the place name, or by the address when the name is empty.
            this.summaryText = ProfileManager.getInstance().getFullName() + ",\n" + DateFormatter.format(textDate1, "EE, MMM dd, yyyy");
            if (this.place != null) {
                if (!this.place.getName().isEmpty()) {
                    this.summaryText += " " + this.place.getName();
                } else if (!(this.place.getFormattedAddress() == null || this.place.getFormattedAddress().isEmpty())) {
                    this.summaryText += " " + this.place.getFormattedAddress();
                }
            }
            this.activity = new Activity("", this.category.getCategoryId(), "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "", ProfileManager.getInstance().getProfile().getUser().getId(), "", this.titleInput.getText().toString(), this.titleInput.getText().toString(), this.notesInput.getText().toString(), this.summaryText, false, this.visitDate, new Long(this.selectedDate.getTime()).longValue(), this.visitDate, new Long(this.selectedDate.getTime()).longValue(), Float.parseFloat(this.durationValue), 0, "0", "", this.category.getActivityType(), this.category.getName(), this.category.getProjectProgress(), false, "0", 0, true, false, false, 0, 0, "", 0, false, false, "", false, false, AppUtils.getCurrentDateTime(), AppUtils.getCurrentTimeMillis(), AppUtils.getCurrentDateTime(), new Long(this.selectedDate.getTime()).longValue());
            // The channel ID is set to the activity's own ID, read after construction.
            this.activity.setChannelID(this.activity.getActivityID());
            // Every later write depends on this insert. If it returns false, nothing else is
            // stored and the task still reports success.
            if (LocalDatabase.activities().insert(this.activity)) {
                List<PlaceLink> linkedPlaces = this.place != null ? LocalDatabase.placeLinks().getAllByPlaceId(this.place.getPlaceID()) : new ArrayList<>();
                List linkedTemas = new ArrayList();
                for (PlaceLink link : linkedPlaces) {
                    linkedTemas.add(LocalDatabase.temas().get(link.getLinkedId()));
                }
                Map<String, String> temaMap = new HashMap<>();
                // contactItems entries become copied recipients and replication entries before
                // permissions are built from ccContacts.
                for (StationEntry item : this.contactItems) {
                    ReplicateEntry RMap = new ReplicateEntry(item.getValue(), item.getKey());
                    this.ccContacts.put(item.getKey(), item.getValue());
                    this.replicateList.add(RMap);
                }
                this.ccContacts.putAll(temaMap);
                if (this.place != null) {
                    // The place is inserted, then related to the activity together with each place
                    // anchored to it, as insertPlaceLinks does for items.
                    LocalDatabase.places().insert(this.place);
                    this.placeRelation = new PlaceRelation(this.activity.getActivityID(), this.place.getPlaceID(), this.place.isDisabled(), this.place.isSynced(), this.place.getUpdatedAt(), this.place.getUpdatedAtTimeIntervalSince1970());
                    LocalDatabase.placeRelations().insert(this.placeRelation);
                    for (Place p : LocalDatabase.places().getAllByAnchorPoint(this.place.getPlaceID())) {
                        this.placeRelation = new PlaceRelation(this.activity.getActivityID(), p.getPlaceID(), p.isDisabled(), p.isSynced(), p.getUpdatedAt(), p.getUpdatedAtTimeIntervalSince1970());
                        LocalDatabase.placeRelations().insert(this.placeRelation);
                    }
                }
                // Each main and copied recipient gets a permission entry with rights 740 and state
                // 0. Main recipients get a different rights mask from copied ones.
                HashMap<String, String> CCOContacts = new HashMap<>();
                for (Entry<String, String> entry : this.toContacts.entrySet()) {
                    PermissionEntry pefmissionentry = new PermissionEntry();
                    pefmissionentry.setContactId(entry.getValue());
                    pefmissionentry.setRights(740);
                    pefmissionentry.setRightsMask(536870911);
                    pefmissionentry.setState(0);
                    this.permissions.add(pefmissionentry);
                }
                for (Entry<String, String> entry : this.ccContacts.entrySet()) {
                    PermissionEntry pefmissionentry = new PermissionEntry();
                    pefmissionentry.setContactId(entry.getValue());
                    pefmissionentry.setRights(740);
                    pefmissionentry.setRightsMask(67108863);
                    pefmissionentry.setState(0);
                    this.permissions.add(pefmissionentry);
                }
                HashMap<String, String> cc = new HashMap<>();
                // Shares the parent activity with an empty first map, the copied recipients and
                // the permission list built above.
                ActivitySharing.share(this.activity.getActivityID(), cc, this.ccContacts, this.permissions, "", true, CCOContacts, "");
                ActivityDataCleaner.cleanActivity(this.activity.getActivityID());
                ActivityRecord activityRecord = new ActivityRecord();
                activityRecord.setActivityId(this.activity.getActivityID());
                // Stores a record with a fixed type ID and a schedule at the activity's start date
                // for the visit.
                activityRecord.setTypeId("7602BD0F-7102-48CB-9E1A-A16082D57F90");
                activityRecord.setCreatedAt(AppUtils.getCurrentDateTime());
                activityRecord.setUpdatedAt(Long.valueOf(AppUtils.getCurrentTimeMillis()));
                LocalDatabase.records().insert(activityRecord);
                ActivitySchedule activitySchedule = new ActivitySchedule("", this.activity.getActivityID(), this.activity.getStartDate(), AppUtils.getCurrentTimeMillis(), "", 0, 255, AppUtils.getCurrentTimeMillis(), false, false, false, AppUtils.getCurrentDateTime(), AppUtils.getCurrentTimeMillis());
                LocalDatabase.schedules().insert(activitySchedule);
                ActivityReplicate activityReplicate = new ActivityReplicate();
                activityReplicate.setActivityId(this.activity.getActivityID());
                activityReplicate.setOwner(LicenseManager.getInstance().getLicense().getOwner());
                activityReplicate.setPlanId(String.valueOf(LicenseManager.getInstance().getLicense().getPlan().getId()));
                activityReplicate.setPlaceId(this.place.getPlaceID());
                // The activity and its entries are replicated before createVisitItems. The
                // category and list replication come after it because listId is only set inside
                // createVisitItems.
                ActivityNotifier.replicateActivity(activityReplicate, this.activity.getActivityID());
                ActivityNotifier.replicateEntries(this.replicateList, this.activity.getActivityID());
                createVisitItems(this.activity.getActivityID(), this.titleInput.getText().toString());
                // Reads the category replicate by the activity ID and sends it as a one-element
                // list.
                CategoryReplicate categoryreplicate = LocalDatabase.categories().getCategoryReplicateByID(this.activity.getActivityID());
                List<CategoryReplicate> replicateCategoryList = new ArrayList<>();
                replicateCategoryList.add(categoryreplicate);
                ActivityNotifier.replicateCategories(replicateCategoryList, this.activity.getActivityID());
                ActivityNotifier.replicateList(this.listId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The wrapped exception keeps the cause and is caught by SaveVisitTask's
            // RuntimeException handler.
            throw new RuntimeException(e);
        }
    }
}
