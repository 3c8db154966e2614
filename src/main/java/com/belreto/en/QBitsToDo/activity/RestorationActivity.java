package com.belreto.en.QBitsToDo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amazonaws.services.s3.model.GetObjectRequest;
import com.belreto.en.QBitsToDo.utils.UploaderDB;
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager;
import com.belreto.en.QbitsChat.utils.Utils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.io.File;

/**
 * Opened by the login when a backup of the user's data was found on the server (extras
 * RestaurarJDI, DateCreateServer, MBBackupServer, plus the user's "usuario" and "pass"). The user
 * restores it (the archives &lt;jid&gt;.zip and documents_&lt;jid&gt;.zip that the backup uploaded are
 * fetched into Pictures/Qbits and restored from there) or skips it; either way the paused login
 * then goes on and the home screen opens.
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

        findViewById(R.id.restoration_restore).setOnClickListener(v -> new Thread(() -> {
            String jid = extras.getString("RestaurarJDI");
            boolean restored = download(jid) && Utils.INSTANCE.restoreBackUp(jid)
                    && download("documents_" + jid) && Utils.INSTANCE.restoreBackUpDocuments("documents_" + jid);
            runOnUiThread(() -> {
                if (!restored) {
                    Toast.makeText(this, R.string.restoration_failed, Toast.LENGTH_LONG).show();
                }
                goOn();
            });
        }).start());
        findViewById(R.id.restoration_skip).setOnClickListener(v -> goOn());
    }

    /** Fetches the archive name.zip from the backup bucket into Pictures/Qbits, where the restore reads it. */
    private boolean download(String name) {
        try {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits");
            Utils.INSTANCE.getS3Client(this).getObject(new GetObjectRequest(UploaderDB.BUCKET, name + ".zip"), new File(dir, name + ".zip"));
            return true;
        } catch (Exception e) {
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
