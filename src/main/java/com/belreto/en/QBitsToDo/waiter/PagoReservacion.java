package com.belreto.en.QBitsToDo.waiter;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Payment of a reservation (extras moduleId: the reservation's place data, activityId, title):
 * shows the reservation and the amount its billing holds.
 */
public class PagoReservacion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_plain_screen);
        ActivityBilling billing = LocalDatabase.billing().getByActivityID(getIntent().getStringExtra("activityId"));
        ((TextView) findViewById(R.id.plain_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.plain_body)).setText(billing == null ? "" : getString(R.string.amount_to_pay, billing.getAmount()));
    }
}
