/*
 * Shows two lists on one screen: the payment cards from the local database, and the car insurance
 * documents from the documents database, each rebuilt into a CarInsurance from its DocumentID and
 * Json. Each RecyclerView gets its own adapter, which handles that row's actions. When the screen
 * is started with the extra "from" set to "clean", a confirmation dialog opens over the lists.
 * Accepting deletes every row of the Document table, and either button closes the screen.
 */
package com.belreto.en.QBitsToDo.documents;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.documents.adapters.AdapterGiftCard;
import com.belreto.en.QBitsToDo.documents.adapters.AdapterListCarInsurance;
import com.belreto.en.QBitsToDo.documents.data.DocumentsData;
import com.belreto.en.QBitsToDo.documents.model.CarInsurance;
import com.belreto.en.QBitsToDo.model.PaymentCard;
import com.belreto.en.QBitsToDo.pagos.callback.PaymentResult;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;

/**
 * The user's stored documents: the vault's cards and the car insurances. Opened with "from" =
 * "clean" (settings), it asks to remove them all from the documents database.
 */
public class DocumentsPatron extends AppCompatActivity implements PaymentResult {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents_patron);
        // The cards are copied into an ArrayList so the list given to the adapter can change
        // without touching what getAll() returned.
        ArrayList<PaymentCard> cards = new ArrayList<>(LocalDatabase.cards().getAll());
        ArrayList<CarInsurance> insurances = new ArrayList<>();
        // Only rows of type CarInsurance.TYPE (1) are read, oldest first by rowid, so other
        // document types stay out of this list.
        for (ContentValues row : DocumentsData.getDocuments(CarInsurance.TYPE)) {
            insurances.add(new CarInsurance(row.getAsString("DocumentID"), row.getAsString("Json")));
        }
        RecyclerView cardList = findViewById(R.id.documents_cards);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        cardList.setAdapter(new AdapterGiftCard(cards, this, this));
        RecyclerView insuranceList = findViewById(R.id.documents_insurances);
        insuranceList.setLayoutManager(new LinearLayoutManager(this));
        insuranceList.setAdapter(new AdapterListCarInsurance(this, insurances));
        // The empty view shows only when both lists are empty; a single card is enough to hide it.
        findViewById(R.id.documents_empty).setVisibility(cards.isEmpty() && insurances.isEmpty() ? View.VISIBLE : View.GONE);
        if ("clean".equals(getIntent().getStringExtra("from"))) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.depurar)
                    .setPositiveButton(R.string.aceptar, (dialog, which) -> {
                        // A null where clause deletes every document row. The screen then closes,
                        // since its lists still hold the rows that were just deleted.
                        DocumentsData.getInstance().getWritableDatabase().delete("Document", null, null);
                        Toast.makeText(this, R.string.depurado, Toast.LENGTH_SHORT).show();
                        finish();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                    .show();
        }
    }
}
