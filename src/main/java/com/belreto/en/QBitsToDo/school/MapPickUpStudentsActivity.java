/*
 * Lists the pickup zones as plain text. It takes the polygons from UtilActivity.initPoligons and
 * writes one line per zone, using the name of that zone's first place. When the list is empty it
 * shows a no-zones message instead.
 */
package com.belreto.en.QBitsToDo.school;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.utils.PolygonControlVisits;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

/**
 * The zones where students are picked up: one line per zone, named after its first place.
 */
public class MapPickUpStudentsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.pickup_zones);
        List<PolygonControlVisits> zones = UtilActivity.INSTANCE.initPoligons();
        StringBuilder text = new StringBuilder();
        for (PolygonControlVisits zone : zones) {
            // Reads index 0, so each zone must hold at least one place; a zone with an empty place
            // list throws here.
            text.append(zone.getPlaceList().get(0).getName()).append('\n');
        }
        ((TextView) findViewById(R.id.plain_body)).setText(zones.isEmpty() ? getString(R.string.no_zones) : text.toString());
    }
}
