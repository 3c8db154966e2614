/*
 * Fetches the activity details for the device's current date and lists the titles of those not
 * completed. The date goes to the query as three unpadded strings.
 */
package com.belreto.en.QBitsToDo.waiter;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The tables being served: today's activities that are not completed, by title.
 */
public class WaiterTableActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the device's default time zone and locale to decide what today is.
        Calendar today = Calendar.getInstance();
        List<String> tables = new ArrayList<>();
        for (ActivityDetail detail : LocalDatabase.activities().getAllActivitiesDetail(String.valueOf(today.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(today.get(Calendar.MONTH) + 1), String.valueOf(today.get(Calendar.YEAR)))) {
            if (!detail.isCompleted()) {
                tables.add(detail.getTitle());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tables));
        setContentView(list);
    }
}
