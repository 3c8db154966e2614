/*
 * Shows each stored charge that is not disabled as a list row and, on tap, opens a dialog with the
 * receipt text that ReceiptBuilder builds from that charge. The row list and the charge list are
 * filled together so the two stay aligned.
 */
package com.belreto.en.QBitsToDo.waiter;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.application.ReceiptBuilder;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityBilling;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets of the stored charges; a tap shows that ticket again.
 */
public class ReprintTicketActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ActivityBilling> tickets = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        // Both lists get an entry in the same step, so a row's position is also its charge's index
        // in tickets.
        for (ActivityBilling billing : LocalDatabase.billing().getAll()) {
            if (!billing.isDisabled()) {
                tickets.add(billing);
                lines.add(billing.getContact() + "  $" + billing.getAmount());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Relies on that alignment: the tapped position picks the charge shown in that row.
            ActivityBilling ticket = tickets.get(position);
            // Passes contact, amount, the two extra-data fields and updatedAt; the other arguments
            // are null. The OK button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage(ReceiptBuilder.build(ticket.getContact(), ticket.getAmount(), ticket.getActivityExtraData1(),
                            ticket.getActivityExtraData2(), null, null, null, null, ticket.getUpdatedAt(), null))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        });
        setContentView(list);
    }
}
