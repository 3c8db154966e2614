/*
 * Shows one stored activity's title and description on a plain sheet, looked up in the local
 * database by the activity_Id extra.
 */
package com.belreto.en.QBitsToDo.qbits;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * The decoration card of an activity (extra activity_Id): its title and description.
 */
public class DecorationCardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_plain_screen);
        Activity activity = LocalDatabase.activities().get(getIntent().getStringExtra("activity_Id"));
        // When no stored activity matches the id, the title and body keep whatever text the layout
        // gives them.
        if (activity != null) {
            ((TextView) findViewById(R.id.plain_title)).setText(activity.getTitle());
            ((TextView) findViewById(R.id.plain_body)).setText(activity.getDescriptionToShow());
        }
    }
}
