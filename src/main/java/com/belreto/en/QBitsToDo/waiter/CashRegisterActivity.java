/*
 * Lists the stored charges that are not disabled and puts their summed amount at the top. The sum
 * comes from amount(), which reads the amount strings leniently.
 */
package com.belreto.en.QBitsToDo.waiter;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityBilling;

import java.util.ArrayList;
import java.util.List;

/**
 * The cash register: the total charged, then each charge (who paid, amount), from the stored
 * billing records.
 */
public class CashRegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> lines = new ArrayList<>();
        double total = 0;
        for (ActivityBilling billing : LocalDatabase.billing().getAll()) {
            if (billing.isDisabled()) {
                continue;
            }
            // Unparseable amounts add 0 instead of stopping the sum.
            total += amount(billing.getAmount());
            lines.add(billing.getContact() + "  $" + billing.getAmount());
        }
        // Inserted at index 0 after the loop so the total shows above the charges it sums.
        lines.add(0, "Total: $" + String.format("%.2f", total));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        setContentView(list);
    }

    /**
     * Strips "$" and "," before parsing, so "$1,250.50" gives 1250.5; any runtime failure,
     * including a null text, gives 0.
     */
    static double amount(String text) {
        try {
            return Double.parseDouble(text.replace("$", "").replace(",", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
