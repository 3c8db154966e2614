/*
 * Reads the task's members from the local database by ACTIVITYID and lists one plain text row per
 * member under the mTitle heading. With no members, a single placeholder string row is shown
 * instead.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Whom a task (extra ACTIVITYID, title mTitle) is shared with: its members by name, or by chat
 * address when the name is missing.
 */
public class SharedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet_list);

        ((TextView) findViewById(R.id.sheet_list_title)).setText(getIntent().getStringExtra("mTitle"));

        List<String> rows = new ArrayList<>();
        for (ActivityMember member : LocalDatabase.members().getAllByActivityID(getIntent().getStringExtra("ACTIVITYID"))) {
            // An empty name counts as missing, the same as null.
            rows.add(member.getName() != null && !member.getName().isEmpty() ? member.getName() : member.getMemberJID());
        }
        // Without this row, a task with no members would show only its title.
        if (rows.isEmpty()) {
            rows.add(getString(R.string.shared_none));
        }

        ((ListView) findViewById(R.id.sheet_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
