/*
 * Tests ClientHomeFragment, hosted in a bare FragmentActivity, which lists cache entries filed
 * under the CONTROLS resource id. shown() attaches the fragment and lays out its RecyclerView at
 * 480x800 so the rows exist as children. Entries stamped now are listed, two rows in insertion
 * order. An empty cache, or one holding only an entry three days old, leaves the list without an
 * adapter, and the old entry is removed from the cache.
 */
package com.belreto.en.QBitsToDo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.CacheEntry;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.ui.ClientHomeFragment;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The client home list, filled from the controls cache. */
@RunWith(RobolectricTestRunner.class)
public class ClientHomeScreenTest {

    /**
     * The resource id the cache entries are filed under, which the fragment reads.
     */
    private static final String CONTROLS = "ADC55E70-06D2-11E8-BA89-0ED5F89F718B";
    private BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    @After
    public void stop() {
        // The database is closed before the server is stopped.
        LocalDatabase.getInstance().close();
        backend.stop();
    }

    private static RecyclerView shown() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClientHomeFragment fragment = new ClientHomeFragment();
        // commitNow attaches the fragment synchronously, so getView() is already available; the
        // fragment's root view is the RecyclerView itself.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void todaysCachedControlsAreListed() {
        long now = System.currentTimeMillis();
        LocalDatabase.getCacheDao().insert(new CacheEntry("c1", CONTROLS, "Gate", "Open 8-20", now));
        LocalDatabase.getCacheDao().insert(new CacheEntry("c2", CONTROLS, "Parking", "Full", now));
        RecyclerView list = shown();
        assertEquals(2, list.getChildCount());
        // Child 1 is the second inserted entry, so rows follow insertion order.
        assertEquals("Parking", ((TextView) list.getChildAt(1).findViewById(R.id.txtview_title)).getText().toString());
        assertEquals("Full", ((TextView) list.getChildAt(1).findViewById(R.id.txtview_message)).getText().toString());
    }

    @Test
    public void emptyOrOutdatedCacheShowsNoList() {
        assertNull(shown().getAdapter());
        // 3 * 86400000 ms is three days before now, so this entry is outdated.
        LocalDatabase.getCacheDao().insert(new CacheEntry("c1", CONTROLS, "Gate", "Open", System.currentTimeMillis() - 3 * 86400000L));
        assertNull(shown().getAdapter());
        // After being shown, the outdated entry has been deleted from the cache, so nothing
        // remains for CONTROLS.
        assertEquals(0, LocalDatabase.getCacheDao().getByResourceID(CONTROLS).size());
    }
}
