/*
 * Checks the app's start under Robolectric. The splash screen runs inside ApplicationSingleton;
 * within two seconds of main-looper time it starts HomeTabActivity and finishes itself. The home
 * screen built from that intent shows five tabs.
 */
package com.belreto.en.QBitsToDo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.monarch.Splash;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeScreenWithItsTabs() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(splash.getApplication() instanceof ApplicationSingleton);
        // Advances the paused main looper by two seconds of virtual time, so the splash's delayed
        // posts in that span run. A longer delay would leave next null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the captured intent, so the home screen gets whatever extras the splash put
        // in it.
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class, next).setup();
        TabLayout tabs = controller.get().findViewById(R.id.home_tabs);
        assertEquals(5, tabs.getTabCount());
        // Closed again, so its tabs' event subscribers don't outlive the test.
        controller.destroy();
    }
}
