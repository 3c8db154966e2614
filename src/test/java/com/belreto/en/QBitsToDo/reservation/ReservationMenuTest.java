/*
 * Tests that ReservationActivity shows a place's menu and that choosing a product fills its
 * complements and extras. The place is added to BackendStub's places collection, and the screen is
 * opened with placeId, type "ORDN" and origenAcces 0. waitFor polls until the menu list appears.
 * Clicking the first product fills two RecyclerViews, which texts() lays out and reads row by row.
 * The test ends by checking that ticking an extra's checkbox marks it selected in ExtrasAdapter.
 */
package com.belreto.en.QBitsToDo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;


/** A place's menu, opened the way the task sheet opens an order (ReservationCallback's extras). */
@RunWith(RobolectricTestRunner.class)
public class ReservationMenuTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls 250 times at 20 ms (about 5 s), idling the main looper each round so posted callbacks
     * run, then fails with "timed out" if the condition still does not hold.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static ArrayList<String> texts(RecyclerView list) {
        // Exact specs of 1000x2000 make the list create and lay out its rows; only rows that fit
        // are children, so longer lists would be cut short.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row's text comes from the first of three ids it contains: a complement name, a
            // complement checkbox or an extra's checkbox. A row with none of them would throw
            // here.
            TextView text = row.findViewById(R.id.txtComplementName);
            text = text != null ? text : row.findViewById(R.id.cbComplement);
            text = text != null ? text : row.findViewById(R.id.cbName);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void aProductOfTheMenuListsItsComplementsAndExtras() throws Exception {
        // Seeds place P9 with one product, Torta at 55, which has one complement, Salsa (two
        // ingredients, up to 2 picks), and one extra, Queso at 12.5.
        backend.collection("places").add(JsonParser.parseString("{\"id\":\"P9\",\"placeId\":\"P9\",\"name\":\"Cafe\",\"pin\":\"11\",\"galery\":[],"
                + "\"menu\":[{\"name\":\"Torta\",\"price\":\"55\",\"complements\":[{\"name\":\"Salsa\",\"multiple\":true,\"minIngredients\":\"0\",\"maxIngredients\":\"2\","
                + "\"ingredients\":[{\"name\":\"Verde\"},{\"name\":\"Roja\"}]}],\"extras\":[{\"price\":\"12.5\",\"ingredient\":{\"name\":\"Queso\"}}]}]}"));
        Intent intent = new Intent().putExtra("placeId", "P9").putExtra("type", "ORDN").putExtra("origenAcces", 0);
        ReservationActivity screen = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.menu_list) != null);

        ListView menu = screen.findViewById(R.id.menu_list);
        // Menu rows are formatted as name, two spaces, "$ " and price.
        assertEquals("Torta  $ 55", menu.getAdapter().getItem(0));
        // A click at position 0 with no view is enough to select the product; idle() then runs the
        // resulting UI work.
        menu.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<String> complements = texts(screen.findViewById(R.id.recycler_complements));
        // The complement header row comes first, followed by its ingredient rows: Salsa, then
        // Verde and Roja.
        assertEquals("[Salsa, Verde, Roja]", complements.toString());
        RecyclerView extras = screen.findViewById(R.id.recycler_extras);
        assertEquals("[Queso]", texts(extras).toString());
        CheckBox queso = extras.getChildAt(0).findViewById(R.id.cbName);
        queso.performClick();
        // Clicking the checkbox must set the selected flag on the adapter's first extra.
        assertTrue(((com.belreto.en.QBitsToDo.placestpv.adapters.ExtrasAdapter) extras.getAdapter()).getListExtras().get(0).isSelected());
    }
}
