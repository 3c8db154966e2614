package com.belreto.en.QBitsToDo.multimedia;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.monarchleaders.R;

import io.nlopez.smartlocation.SmartLocation;

/**
 * Writes a text note for an activity (extras Activity_ID, NoteTypeID, Activity_ID_ORIGEN, as
 * GaleriaQbits). Save waits for one location fix; LocationSaveListener then stores the note with it
 * and closes the screen.
 */
public class TextNotesActivity extends AppCompatActivity {

    EditText noteEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_note);
        noteEditText = findViewById(R.id.text_note_edit);
        findViewById(R.id.text_note_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.text_note_save).setOnClickListener(v ->
                SmartLocation.with(getApplicationContext()).location().oneFix().start(new LocationSaveListener(this)));
    }

    @Override
    protected void onDestroy() {
        SmartLocation.with(getApplicationContext()).location().stop();
        super.onDestroy();
    }
}
