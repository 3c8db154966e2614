package com.belreto.en.QBitsToDo.monarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.resources.view.ids.SettIds;
import core.base.app.main.license.LicenseManager;
import core.base.app.main.license.model.License;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.util.Locale;
import io.paperdb.Paper;

/** The profile tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /** The licence service grants none here; the profile tab's rows need one, so one is held. */
    private static void holdLicence() throws Exception {
        License license = new Gson().fromJson("{\"email\":\"ana@example.com\",\"name\":\"Ana\"}", License.class);
        Field field = LicenseManager.class.getDeclaredField("license");
        field.setAccessible(true);
        field.set(LicenseManager.getInstance(), license);
    }

    private final Locale locale = Locale.getDefault();
    private ActivityController<HomeTabActivity> home;

    @After
    public void dropLicence() throws Exception {
        home.destroy();
        Locale.setDefault(locale);
        Field field = LicenseManager.class.getDeclaredField("license");
        field.setAccessible(true);
        field.set(LicenseManager.getInstance(), null);
    }

    private SettFragment openProfileTab() throws Exception {
        holdLicence();
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettFragment) {
                return (SettFragment) fragment;
            }
        }
        throw new AssertionError("no profile tab");
    }

    @Test
    public void spanishIsStoredAndApplied() throws Exception {
        SettFragment tab = openProfileTab();
        tab.requireView().findViewById(SettIds.lenguajeclick).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppPreferences.isLanguage());
        assertEquals("es_MX", Paper.book().read("language"));
        assertEquals("es", tab.getResources().getConfiguration().locale.getLanguage());
    }
}
