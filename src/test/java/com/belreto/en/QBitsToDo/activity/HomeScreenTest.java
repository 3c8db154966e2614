/*
 * Drives the home screen through its real entry point. Each test starts Splash, idles the main
 * looper past its delay, then builds HomeTabActivity from the intent Splash started, so the screen
 * gets whatever extras Splash passes. The helper keeps the controller in a field so tearDown can
 * destroy the activity and close the shared local database after each test. One test checks the
 * to-do tab's toolbar menu and its reprint action; the other opens the drawer from the toolbar's
 * navigation button and taps the settings row.
 */
package com.belreto.en.QBitsToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.monarch.Splash;
import com.belreto.en.QBitsToDo.ui.SettingsFragment;
import com.belreto.en.QBitsToDo.waiter.ReprintTicketActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** The home screen as Splash opens it: its action bar carries the to-do tab's menu and opens the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Set only by home(), and tearDown destroys it, so every test must call home() before tearDown
     * runs.
     */
    private ActivityController<HomeTabActivity> home;

    @After
    public void tearDown() {
        home.destroy();
        // The singleton database is closed after each test so that the next test opens it again.
        LocalDatabase.getInstance().close();
    }

    private HomeTabActivity home() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // past the splash and the menu's 3 s between taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity returns the intent Splash launched, and building from it gives
        // HomeTabActivity the same extras a real launch would.
        home = Robolectric.buildActivity(HomeTabActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    @Test
    public void theToDoTabsMenuShowsInTheBarAndReprintsTickets() {
        HomeTabActivity screen = home();
        // Selecting the tab and then idling lets the pager's page change run before the toolbar
        // menu is read.
        screen.pager.setCurrentItem(HomeTabActivity.TAB_TODO);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = screen.findViewById(R.id.home_toolbar);
        assertTrue(bar.getMenu().findItem(R.id.reprint_ticket).isVisible());

        // performIdentifierAction runs the item's click handling as a tap would, and the shadow
        // then reports the activity it started.
        bar.getMenu().performIdentifierAction(R.id.reprint_ticket, 0);
        assertEquals(ReprintTicketActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBarsHomeButtonOpensTheDrawerWhoseSettingsOpenTheSettingsScreen() {
        HomeTabActivity screen = home();
        ArrayList<View> button = new ArrayList<>();
        // The navigation button is found by its content description, the drawer_open string,
        // rather than by an id.
        screen.findViewById(R.id.home_toolbar).findViewsWithText(button, screen.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        // the drawer slides in as frames are drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing the decor view onto a bitmap runs a frame, so the drawer's layout and slide
        // progress are applied before isDrawerOpen is asked.
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DrawerLayout) screen.findViewById(R.id.home_drawer)).isDrawerOpen(GravityCompat.START));

        RecyclerView rows = screen.findViewById(R.id.nav_view_options_recyclerview);
        // Only rows that are already laid out are children here, so the settings row must be among
        // the visible ones; any row whose title equals the settings string gets clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.option_title)).getText().toString().equals(screen.getString(R.string.settings)))
                row.performClick();
        }
        // The drawer's settings entry starts SettingsFragment as an activity, so the started
        // intent names that class.
        assertEquals(SettingsFragment.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
