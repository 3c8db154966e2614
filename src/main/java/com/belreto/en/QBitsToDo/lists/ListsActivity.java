/*
 * Builds a flat text list of an activity's to-do lists: each list's name row, then one indented
 * row per item. Completed items carry a check mark, the rest a bullet. While building, it stamps
 * each list as read with the current time.
 */
package com.belreto.en.QBitsToDo.lists;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do lists of an activity (extras Activity_ID, mTitleList): each list's name followed by
 * its items. Opening it marks the lists read.
 */
public class ListsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("mTitleList"));
        List<String> rows = new ArrayList<>();
        for (Category list : LocalDatabase.categories().getToDoListsByActivityID(getIntent().getStringExtra("Activity_ID"))) {
            rows.add(list.getName());
            for (Activity item : LocalDatabase.activities().getAllByCategoryID(list.getCategoryId())) {
                // Example: a completed item titled "Milk" shows as "  ✓ Milk", an open one as "  •
                // Milk".
                rows.add((item.isCompleted() ? "  \u2713 " : "  \u2022 ") + item.getTitle());
            }
            // The read mark is epoch milliseconds as a decimal string. It is written for every
            // shown list, even one with no items.
            LocalDatabase.categories().updateToDoListWasReadByID(String.valueOf(System.currentTimeMillis()), list.getCategoryId());
        }
        ListView view = new ListView(this);
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(view);
    }
}
