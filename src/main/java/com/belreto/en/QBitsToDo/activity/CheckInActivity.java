/*
 * Parses the "markers" extra as a JSON array and lists one row per entry: the name on the first
 * line and "latitude, longitude" on the second. The title comes from the "activityName" extra.
 */
package com.belreto.en.QBitsToDo.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of a task (extra "markers", the JSON of PlaceTable.getJSONArray) under the name of
 * the first one (extra "activityName"): one row per place with its position.
 */
public class CheckInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet_list);

        ((TextView) findViewById(R.id.sheet_list_title)).setText(getIntent().getStringExtra("activityName"));

        List<String> rows = new ArrayList<>();
        try {
            JSONArray markers = new JSONArray(getIntent().getStringExtra("markers"));
            for (int i = 0; i < markers.length(); i++) {
                JSONObject marker = markers.getJSONObject(i);
                // A missing name shows as "", and a missing or non-numeric coordinate shows as
                // NaN.
                rows.add(marker.optString("name") + "\n" + marker.optDouble("latitude") + ", " + marker.optDouble("longitude"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((ListView) findViewById(R.id.sheet_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
