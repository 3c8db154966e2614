package com.belreto.en.QBitsToDo.documents;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.documents.data.DocumentsData;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * The user's stored documents. Opened with "from" = "clean" (settings), it asks to remove them
 * all from the documents database.
 */
public class DocumentsPatron extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("clean".equals(getIntent().getStringExtra("from"))) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.depurar)
                    .setPositiveButton(R.string.aceptar, (dialog, which) -> {
                        DocumentsData.getInstance().getWritableDatabase().delete("Document", null, null);
                        Toast.makeText(this, R.string.depurado, Toast.LENGTH_SHORT).show();
                        finish();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                    .show();
        }
    }
}
