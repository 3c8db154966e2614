/*
 * Lists the reservations of one place: onCreate shows the logo and a summary heading, then asks
 * the backend for the reservations with this activity as the callback; onFinished turns each
 * reservation into one text line of its date and number of people, and onFailed shows the
 * backend's message in a short toast.
 */
package com.belreto.en.QBitsToDo.qbits;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.qbits.model.ReservationResponse;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The reservations made at a place. Extras: placeId, logo (and the place's gallery, "galery").
 */
public class HistoryReservasActivity extends AppCompatActivity implements ApiClient.ResponseCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_logo);
        // Picasso loads the logo URL from the extras in the background and sets it into the header
        // image when it arrives.
        Picasso.with(this).load(getIntent().getStringExtra("logo")).into((ImageView) findViewById(R.id.list_logo));
        ((TextView) findViewById(R.id.list_summary)).setText(R.string.pay_historial);
        ApiClient.getInstance().getReservations(getIntent().getStringExtra("placeId"), this);
    }

    @Override
    public void onFinished(Object response) {
        List<String> lines = new ArrayList<>();
        // The callback expects a List whose items are all ReservationResponse; an empty list
        // leaves the ListView with no rows.
        for (Object item : (List<?>) response) {
            ReservationResponse reservation = (ReservationResponse) item;
            lines.add(getString(R.string.reservation_line, reservation.getDate(), reservation.getPeople()));
        }
        ((ListView) findViewById(R.id.list_lines)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
