/*
 * Shows a confirmation text and an accept button. A tap sends the two intent ids to
 * ApiClient.payRecurrent, with this screen as the callback. A finished reply toasts its message
 * and closes the screen, while a failure only toasts and leaves the screen and button in place for
 * another tap.
 */
package com.belreto.en.QBitsToDo.pagos;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.model.Transaction;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Enrolls a school enrollment in recurring card payments. Extras: Activity_ID,
 * SchoolEnrollmentID. Answers RESULT_OK once the gateway accepted it.
 */
public class RecurrentPayActivity extends AppCompatActivity implements ApiClient.ResponseCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_logo);
        ((TextView) findViewById(R.id.list_summary)).setText(R.string.recurrent_pay_confirm);
        Button accept = findViewById(R.id.list_action);
        accept.setText(R.string.aceptar);
        accept.setVisibility(Button.VISIBLE);
        // The extras are read when the button is tapped, not in onCreate, and a missing extra is
        // passed on as null.
        accept.setOnClickListener(v -> ApiClient.getInstance().payRecurrent(getIntent().getStringExtra("Activity_ID"),
                getIntent().getStringExtra("SchoolEnrollmentID"), this));
    }

    @Override
    public void onFinished(Object response) {
        // The reply is cast to Transaction unchecked, so payRecurrent must deliver a Transaction
        // here.
        Toast.makeText(this, ((Transaction) response).getMessage(), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
