/*
 * Shows a CalendarView above a list of activity titles. onCreate attaches the adapter before
 * registering the date listener, then loads today. Each picked date reloads the list from the
 * local database by replacing the adapter's contents.
 */
package com.belreto.en.QBitsToDo.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar: picking a day lists the titles of that day's activities (today at start).
 */
public class CalendarActivity extends AppCompatActivity {
    private ArrayAdapter<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        titles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.calendar_list)).setAdapter(titles);
        CalendarView calendar = findViewById(R.id.calendar_view);
        // The listener's month is zero-based, like Calendar.MONTH, which is why both paths pass it
        // straight to showDay.
        calendar.setOnDateChangeListener((view, year, month, day) -> showDay(year, month, day));
        Calendar today = Calendar.getInstance();
        showDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    private void showDay(int year, int month, int day) {
        // The query takes plain unpadded strings with a one-based month: month index 2 and day 5
        // are sent as "3" and "5".
        List<ActivityDetail> details = LocalDatabase.activities().getAllActivitiesDetail(
                String.valueOf(day), String.valueOf(month + 1), String.valueOf(year));
        // Clearing first keeps the previous day's titles from staying in the list. ArrayAdapter
        // notifies the ListView on each clear and add.
        titles.clear();
        for (ActivityDetail detail : details) {
            titles.add(detail.getTitle());
        }
    }
}
