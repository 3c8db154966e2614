/*
 * Renders the order held in MenuFragment's static fields: a summary of total quantity and amount,
 * then one line per product followed by its indented sub-lines. Nothing is read from the intent
 * but the title, so those static fields must be filled before this screen starts.
 */
package com.belreto.en.QBitsToDo.waiter;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.qbits.model.IngredientLine;
import com.belreto.en.QBitsToDo.qbits.model.TicketItem;
import com.belreto.en.QBitsToDo.reservation.MenuFragment;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket of an order: the products in MenuFragment.ticketItems with their extras,
 * complements and ingredients, and the totals. Extras: origen, orderId, activityId, type.
 */
public class TicketActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_logo);
        // The "type" extra becomes the screen title; a missing extra gives a null title.
        setTitle(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.list_summary)).setText(getString(R.string.ticket_total, MenuFragment.totalQuantity, MenuFragment.totalAmount));
        List<String> lines = new ArrayList<>();
        for (TicketItem item : MenuFragment.ticketItems) {
            // Each product line is followed by its complements, then ingredients, then extras, in
            // that order.
            lines.add(getString(R.string.ticket_line, item.getQuantity(), item.getMenu().getName(), item.getMenu().getPrice()));
            addLines(lines, "+ ", item.getComplementLines());
            addLines(lines, "· ", item.getIngredientLines());
            addLines(lines, "$ ", item.getExtraLines());
        }
        ((ListView) findViewById(R.id.list_lines)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    /**
     * Appends one indented row per entry, prefixed by mark, so mark "+ " with the name "Cheese"
     * gives "    + Cheese"; a null group adds nothing.
     */
    private static void addLines(List<String> lines, String mark, List<IngredientLine> group) {
        if (group != null) {
            for (IngredientLine line : group) {
                lines.add("    " + mark + line.getName());
            }
        }
    }
}
