/*
 * Checks that the documents screen shows an empty-state view when neither store has rows.
 * Otherwise it lists payment cards from the local database and car insurances from the separate
 * documents database, rendering each JSON field of an insurance as a label cell followed by a
 * value cell. Both singleton databases are closed after each test.
 */
package com.belreto.en.QBitsToDo.documents;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.documents.data.DocumentsData;
import com.belreto.en.QBitsToDo.documents.model.CarInsurance;
import com.belreto.en.QBitsToDo.model.PaymentCard;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The documents screen lists the vault's cards and the stored car insurances. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsScreenTest {

    @After
    public void closeDatabases() {
        LocalDatabase.getInstance().close();
        DocumentsData.getInstance().close();
    }

    /**
     * The list is measured and laid out at 1080 by 1920 so that its view holders get created; each
     * list checked here must hold exactly one row.
     */
    private static View row(DocumentsPatron screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        assertEquals(1, recycler.getAdapter().getItemCount());
        return recycler.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void listsACardAndAnInsuranceElseSaysThereAreNone() {
        // This screen is built before any rows are inserted, so it shows the empty state.
        DocumentsPatron empty = Robolectric.buildActivity(DocumentsPatron.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.documents_empty).getVisibility());

        PaymentCard card = new PaymentCard();
        card.setBovedaCardID("C1");
        card.setAlias("Nómina");
        LocalDatabase.cards().insert(card);
        // The Document row is written with plain SQL as id, type and a JSON body whose keys become
        // the field labels.
        DocumentsData.getInstance().getWritableDatabase().execSQL("INSERT INTO Document VALUES (?, ?, ?)",
                new Object[]{"D1", CarInsurance.TYPE, "{\"Poliza\":\"P-77\"}"});
        // A new screen is built so that it reads the rows inserted above.
        DocumentsPatron screen = Robolectric.buildActivity(DocumentsPatron.class).setup().get();

        assertEquals(View.GONE, screen.findViewById(R.id.documents_empty).getVisibility());
        assertEquals("Nómina", ((TextView) row(screen, R.id.documents_cards).findViewById(R.id.txtAliasGift)).getText().toString());
        TableRow fields = (TableRow) ((TableLayout) row(screen, R.id.documents_insurances).findViewById(R.id.table_document)).getChildAt(0);
        // The key is shown with a colon and a space appended, and its value appears in the next
        // cell.
        assertEquals("Poliza: ", ((TextView) fields.getChildAt(0)).getText().toString());
        assertEquals("P-77", ((TextView) fields.getChildAt(1)).getText().toString());
    }
}
