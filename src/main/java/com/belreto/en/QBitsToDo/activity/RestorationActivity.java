package com.belreto.en.QBitsToDo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.xmpp.ConnectionManager;
import com.belreto.en.QbitsChat.utils.Utils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Opened by the login when a backup of the user's data was found on the server (extras
 * RestaurarJDI, DateCreateServer, MBBackupServer, plus the user's "usuario" and "pass"). The user
 * restores it (the archives &lt;jid&gt;.zip and documents_&lt;jid&gt;.zip in Pictures/Qbits, where the
 * backup keeps them) or skips it; either way the paused login then goes on and the home screen opens.
 */
public class RestorationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restoration);
        final Bundle extras = getIntent().getExtras();
        TextView details = findViewById(R.id.restoration_details);
        details.setText(getString(R.string.restoration_details, extras.getString("DateCreateServer"),
                extras.getDouble("MBBackupServer")));

        findViewById(R.id.restoration_restore).setOnClickListener(v -> {
            String jid = extras.getString("RestaurarJDI");
            if (!Utils.INSTANCE.restoreBackUp(jid) || !Utils.INSTANCE.restoreBackUpDocuments("documents_" + jid)) {
                Toast.makeText(this, R.string.restoration_failed, Toast.LENGTH_LONG).show();
            }
            goOn();
        });
        findViewById(R.id.restoration_skip).setOnClickListener(v -> goOn());
    }

    private void goOn() {
        ConnectionManager.getInstance().continueLogin();
        Intent intent = new Intent(this, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
