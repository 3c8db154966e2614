package com.belreto.en.QBitsToDo.pagos;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Card payment of an activity (extra activityId) on a POS card reader. The reader is a device this
 * build has none of: the screen shows the amount to pay and that no reader is connected, and
 * returns no payment.
 */
public class PagoReaderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_plain_screen);
        String activityId = getIntent().getStringExtra("activityId");
        Activity activity = LocalDatabase.activities().get(activityId);
        ActivityBilling billing = LocalDatabase.billing().getByActivityID(activityId);
        ((TextView) findViewById(R.id.plain_title)).setText(activity == null ? "" : activity.getTitle());
        String amount = billing == null ? "" : getString(R.string.amount_to_pay, billing.getAmount()) + "\n";
        ((TextView) findViewById(R.id.plain_body)).setText(amount + getString(R.string.card_reader_absent));
        setResult(RESULT_CANCELED);
    }
}
