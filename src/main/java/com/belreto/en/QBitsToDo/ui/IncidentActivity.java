/*
 * Builds its form in code and then forces a zone choice through a dialog that cannot be cancelled.
 * The dialog's listeners share a one-slot selectedIndex array and write the choice back into this
 * activity's fields. init enables sending. submitIncident checks the text and hands it to
 * DoInBackSendIncident, which writes the note and then runs GoHomeRunnable on the UI thread.
 * polygons must be loaded before showPolygons runs, because the dialog reads them.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.PolygonControlVisits;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reports an incident of an activity (extra Activity_ID): the user picks one of the zones, sees its
 * address and places, writes what happened and sends it. The incident is kept as a note of the
 * activity by the user (text as its FileName, zone in ExtraData1; no note type is known for it),
 * so the activity counts as changed and goes out with the next sync.
 */
public class IncidentActivity extends AppCompatActivity {

    String activityId;
    Context context;
    List<PolygonControlVisits> polygons;
    PolygonControlVisits selectedPolygon;
    /**
     * DoInBackSendIncident reads this off the main thread as it builds the note.
     */
    String selectedPolygonUuid;
    TextView addressView;
    ListView placesView;
    EditText descriptionView;
    Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and the note then carries a null
        // ActivityID.
        activityId = getIntent().getStringExtra("Activity_ID");
        context = this;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addressView = new TextView(this);
        placesView = new ListView(this);
        descriptionView = new EditText(this);
        descriptionView.setHint(R.string.incident_hint);
        descriptionView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The field is single-line so the keyboard shows the Done action that DoneActionListener
        // handles, instead of inserting a newline.
        descriptionView.setSingleLine(true);
        descriptionView.setOnEditorActionListener(new DoneActionListener(this));
        sendButton = new Button(this);
        sendButton.setText(R.string.incident_send);
        // The button stays disabled until init runs after a zone is chosen.
        sendButton.setEnabled(false);
        layout.addView(addressView);
        layout.addView(descriptionView);
        layout.addView(sendButton);
        layout.addView(placesView);
        setContentView(layout);

        polygons = UtilActivity.INSTANCE.initPoligons();
        showPolygons();
    }

    /** The zone chooser: one row per zone (its first place); Cancel leaves the screen. */
    void showPolygons() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.incident_zone);
        // The dialog cannot be cancelled, so back or an outside tap cannot close it. Only the
        // accept and cancel buttons can.
        dialog.setCancelable(false);
        List<Place> firstPlaces = new ArrayList<>();
        for (PolygonControlVisits polygon : polygons) {
            // Every zone must have at least one place, or get(0) throws IndexOutOfBoundsException.
            firstPlaces.add(polygon.getPlaceList().get(0));
        }
        // A one-element array lets the item listener and the accept listener share a changeable
        // index. The value -1 means no zone has been picked yet.
        int[] selectedIndex = {-1};
        PlacesAdapter adapter = new PlacesAdapter(this, firstPlaces);
        ListView list = new ListView(this);
        list.setId(R.id.incident_zones);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemSelectListener(this, adapter, selectedIndex));
        Button accept = new Button(this);
        accept.setId(R.id.incident_accept);
        accept.setText(R.string.aceptar);
        accept.setOnClickListener(new PolygonSelectListener(this, selectedIndex, dialog));
        Button cancel = new Button(this);
        cancel.setId(R.id.incident_cancel);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new DismissAndBackListener(this, dialog));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list);
        layout.addView(accept);
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.show();
    }

    void showPlaces(List<Place> places) {
        // Each call replaces the whole adapter rather than updating the old one.
        placesView.setAdapter(new PlacesAdapter(this, places));
    }

    /** A zone is chosen: the incident can be sent. */
    void init() {
        sendButton.setEnabled(true);
        sendButton.setOnClickListener(new IncidentClickListener(this));
    }

    void submitIncident() {
        // trim makes input of only spaces count as empty.
        String description = descriptionView.getText().toString().trim();
        if (description.isEmpty()) {
            descriptionView.setError(getString(R.string.incident_hint));
            return;
        }
        // The button is disabled before the thread starts, so a second tap cannot store a second
        // note.
        sendButton.setEnabled(false);
        new DoInBackSendIncident(this, description).start();
    }

    /** Stores the incident off the main thread, then goes home (GoHomeRunnable). */
    static class DoInBackSendIncident extends Thread {
        final IncidentActivity activity;
        final String description;

        DoInBackSendIncident(IncidentActivity activity, String description) {
            this.activity = activity;
            this.description = description;
        }

        @Override
        public void run() {
            ActivityNote note = new ActivityNote();
            note.setNoteID(AppUtils.generateId());
            note.setActivityID(activity.activityId);
            note.setUserID(AppUtils.getUserId());
            // The note type is left as an empty string.
            note.setNoteTypeID("");
            note.setFileName(description);
            note.setExtraData1(activity.selectedPolygonUuid);
            note.setCreatedAt(AppUtils.getCurrentDate());
            // Each timestamp is read with its own call, so the created and updated times can
            // differ slightly.
            note.setCreatedAtTimeIntervalSince1970(AppUtils.getCurrentTimeMillis());
            note.setUpdatedAt(AppUtils.getCurrentDate());
            note.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimeMillis());
            LocalDatabase.notes().insert(note);
            // The note is inserted first and then passed, as a one-element list, to
            // ActivityDataCleaner.updateNotes for the same activity.
            ActivityDataCleaner.updateNotes(activity.activityId, Collections.singletonList(note));
            // The UI can be touched only on the main thread, so the step home is posted there.
            activity.runOnUiThread(new GoHomeRunnable(this));
        }
    }
}
