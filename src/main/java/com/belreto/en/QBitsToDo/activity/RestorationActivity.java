package com.belreto.en.QBitsToDo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.DatabaseHelper;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.utils.ZipUtils;
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Opened by the login when a backup of the user's data was found on the server (extras
 * RestaurarJDI, DateCreateServer, MBBackupServer, plus the user's "usuario" and "pass"). The user
 * restores it (the archive &lt;jid&gt;.zip in Pictures/Qbits, where the backup keeps it) or skips it;
 * either way the paused login then goes on and the home screen opens.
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
            if (!restore(extras.getString("RestaurarJDI"))) {
                Toast.makeText(this, R.string.restoration_failed, Toast.LENGTH_LONG).show();
            }
            goOn();
        });
        findViewById(R.id.restoration_skip).setOnClickListener(v -> goOn());
    }

    private boolean restore(String jid) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits");
        File db = new File(dir, DatabaseHelper.DATABASE_NAME);
        if (!ZipUtils.unzip(dir.getAbsolutePath() + "/", jid + ".zip") || !db.exists()) {
            return false;
        }
        try {
            LocalDatabase.getInstance().close();
            Files.move(db.toPath(), getDatabasePath(DatabaseHelper.DATABASE_NAME).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void goOn() {
        ConnectionManager.getInstance().continueLogin();
        Intent intent = new Intent(this, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
