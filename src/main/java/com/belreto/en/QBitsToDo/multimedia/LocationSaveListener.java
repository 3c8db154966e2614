/*
 * Saves a text note with its location when TextNotesActivity gets a location update. It writes the
 * editor's text to a new file, then passes that file to MediaOpener together with the fix's
 * coordinates, the intent's activity and note-type ids, and the profile's contact and user ids.
 * Location updates are then stopped and the screen is left. The activity's fields and intent
 * extras are read directly and shared with it.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.location.Location;

import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.MediaOpener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class LocationSaveListener implements io.nlopez.smartlocation.OnLocationUpdatedListener {
    final TextNotesActivity activity;

    LocationSaveListener(TextNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(Location location) {
        String s = AppUtils.newFileName();
        File savefile = null;
        try {
            savefile = AppUtils.createTextFile(s);
            // The finally block closes the writer even if the write fails; the IOException then
            // reaches the catch below.
            FileWriter fw = new FileWriter(savefile);
            try {
                fw.write(activity.noteEditText.getText().toString());
                fw.flush();
            } finally {
                fw.close();
            }
        } catch (IOException e) {
            // On a write failure, location updates stop and the note screen stays open without
            // handing a file to MediaOpener.
            e.printStackTrace();
            io.nlopez.smartlocation.SmartLocation.with(activity.getApplicationContext()).location().stop();
            return;
        }

        // The MediaOpener instance is not kept. Empty strings fill three text arguments.
        new MediaOpener(

                activity.getIntent().getExtras().getString("Activity_ID"),
                ProfileManager.getInstance().getProfile().getContact().getContactId(),
                "",
                "",
                "",
                activity.getIntent().getExtras().getString("NoteTypeID"),

                location.getLatitude(),
                location.getLongitude(),
                ProfileManager.getInstance().getProfile().getUserId(),

                true,
                false,
                false,
                false,
                savefile,
                activity.getIntent().getExtras().getString("Activity_ID_ORIGEN"),
                activity.getApplicationContext());

        // Each update writes a new file, so updates stop here to save only one note per location
        // request.
        io.nlopez.smartlocation.SmartLocation.with(activity.getApplicationContext()).location().stop();
        activity.onBackPressed();
    }
}
