package com.belreto.en.QBitsToDo.monarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.adapter.NewsMonarchAdapter;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.tigres.model.News;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.resources.view.ids.SettIds;

/** The news tab against the REST stand-in: banner 656 gives the icons, banner 657 the news list. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        String url = "http://127.0.0.1:" + backend.port() + "/";
        System.setProperty(ApiClient.BASE_URL_PROPERTY, url);
        // Retrofit answers on the main thread, as on a phone.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        ApiClient client = ApiClient.getInstance();
        set(client, "baseUrl", url);
        set(client, "retrofit", retrofit);
        set(client, "api", retrofit.create(Class.forName(ApiClient.class.getName() + "$ApiService")));
    }

    private ActivityController<HomeTabActivity> home;

    @After
    public void tearDown() {
        backend.stop();
        // Closed again, so its tabs' event subscribers don't outlive the test.
        if (home != null) home.destroy();
    }

    static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void bannersBringTheIconsAndTheNews() throws Exception {
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        RecyclerView list = home.get().findViewById(SettIds.lista);
        waitFor(() -> HomeMonarchActivity.Companion.getIconList().size() == 2 && list.getAdapter() != null
                && "Nueva temporada".equals(((News) ((NewsMonarchAdapter) list.getAdapter()).getListItems().get(0)).getTitle()));
        assertEquals("Preguntas", HomeMonarchActivity.Companion.getIconList().get(0).getTitle());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
