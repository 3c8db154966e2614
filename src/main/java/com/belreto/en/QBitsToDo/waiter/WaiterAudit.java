/*
 * Lists each stored charge that is not disabled with its amount, labelled by the title of the
 * activity it belongs to. The activity is looked up by the charge's activity id for every row.
 */
package com.belreto.en.QBitsToDo.waiter;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityBilling;

import java.util.ArrayList;
import java.util.List;

/**
 * The waiter's audit: each charged order (the activity's title) with the amount charged for it.
 */
public class WaiterAudit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> lines = new ArrayList<>();
        for (ActivityBilling billing : LocalDatabase.billing().getAll()) {
            if (billing.isDisabled()) {
                continue;
            }
            // One lookup per charge; when no activity is found, the row falls back to the raw
            // activity id.
            Activity activity = LocalDatabase.activities().get(billing.getActivityId());
            lines.add((activity != null ? activity.getTitle() : billing.getActivityId()) + "  $" + billing.getAmount());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        setContentView(list);
    }
}
