/*
 * Robolectric test that opens SettingsFragment as an activity and checks that the
 * SettingsActivityManager preference fragment it hosts exposes the "alerta" preference. It then
 * clicks panicToggle twice: the first click must set the panic flag in AppPreferences and start
 * FloatingWidgetPanicService, and the second must clear the flag. The database singleton is closed
 * after each test.
 */
package com.belreto.en.QBitsToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.services.FloatingWidgetPanicService;
import com.belreto.en.QBitsToDo.settings.SettingsActivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen hosts the preference screen; its panic switch stores the flag. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    @Test
    public void showsPreferencesAndPanicSwitchStoresFlag() {
        SettingsFragment screen = Robolectric.buildActivity(SettingsFragment.class).setup().get();
        // Runs the posted fragment transactions so the preference fragment is attached before the
        // search below.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsActivityManager preferences = null;
        // Searches the framework android.app.Fragment manager, not the androidx one; if no match
        // is found, preferences stays null and the next line fails with a NullPointerException
        // rather than an assertion message.
        for (android.app.Fragment fragment : screen.getFragmentManager().getFragments())
            if (fragment instanceof SettingsActivityManager)
                preferences = (SettingsActivityManager) fragment;
        assertNotNull(preferences.findPreference("alerta"));

        screen.panicToggle.performClick();
        assertTrue(AppPreferences.isServicePanicStarted());
        // Returns the first service start intent recorded by the application and removes it from
        // the queue.
        Intent started = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(FloatingWidgetPanicService.class.getName(), started.getComponent().getClassName());

        screen.panicToggle.performClick();
        assertFalse(AppPreferences.isServicePanicStarted());
    }
}
