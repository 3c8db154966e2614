/*
 * Starts an HTTP backend on a free port, seeded from a file, and points the API client at it
 * through a system property. It then builds the home screen and polls until the network loads fill
 * both the static icon list and the news adapter. Each test owns one backend, which tearDown stops
 * along with the activity.
 */
package com.belreto.en.QBitsToDo.monarch;

import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;


import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.adapter.NewsMonarchAdapter;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.tigres.model.News;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The news tab against the REST stand-in: banner 656 gives the icons, banner 657 the news list. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the backend choose a free port, which port() reports back for the base URL.
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        // Set before the home activity is built, so its first requests go to this backend.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    private ActivityController<HomeTabActivity> home;

    @After
    public void tearDown() {
        backend.stop();
        // Closed again, so its tabs' event subscribers don't outlive the test.
        if (home != null) home.destroy();
    }

    @Test
    public void bannersBringTheIconsAndTheNews() throws Exception {
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        RecyclerView list = home.get().findViewById(R.id.lista);
        // The loads finish asynchronously, so the test polls until three things hold at once: the
        // icons have arrived, the adapter is set, and its first item carries the expected title.
        LoginActivityTest.waitFor(() -> HomeMonarchActivity.Companion.getIconList().size() == 2 && list.getAdapter() != null
                && "Nueva temporada".equals(((News) ((NewsMonarchAdapter) list.getAdapter()).getListItems().get(0)).getTitle()));
        assertEquals("Preguntas", HomeMonarchActivity.Companion.getIconList().get(0).getTitle());
        assertEquals(1, list.getAdapter().getItemCount());

        // the shop page, made when its tab is reached, opens the news tab's shop icon
        ((ViewPager) home.get().findViewById(R.id.home_pager)).setCurrentItem(3);
        WebView shop = home.get().findViewById(R.id.webView);
        // The expected URL comes from the second icon, so this check relies on the wait above
        // having seen both icons.
        assertEquals(HomeMonarchActivity.Companion.getIconList().get(1).getUrl(), shadowOf(shop).getLastLoadedUrl());
    }

    @Test
    public void aSingleIconStillBringsTheNews() throws Exception {
        // Removing index 1 of the "news" collection leaves a single icon, as the wait below
        // expects. The news list still has its one item.
        backend.collection("news").remove(1);
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        RecyclerView list = home.get().findViewById(R.id.lista);
        LoginActivityTest.waitFor(() -> HomeMonarchActivity.Companion.getIconList().size() == 1 && list.getAdapter() != null
                && "Nueva temporada".equals(((News) ((NewsMonarchAdapter) list.getAdapter()).getListItems().get(0)).getTitle()));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
