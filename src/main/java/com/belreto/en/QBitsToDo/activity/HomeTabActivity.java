package com.belreto.en.QBitsToDo.activity;

import com.belreto.en.QBitsToDo.events.MenuSectionSelectedEvent;
import com.belreto.en.QBitsToDo.events.PushEvent;
import com.belreto.en.QBitsToDo.events.SearchPayEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.QBitsToDo.monarch.HomeMonarchActivity;
import com.belreto.en.QBitsToDo.monarch.SettFragment;
import com.belreto.en.QBitsToDo.monarch.ShopFragment;
import com.belreto.en.QBitsToDo.monarch.TaskGlobalFragment;
import com.belreto.en.QBitsToDo.ui.ScanQrEvent;
import com.belreto.en.QBitsToDo.ui.SettingsFragment;
import com.belreto.en.QBitsToDo.ui.TasksFragment;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The home screen: a pager of the app's tabs (news, agenda, to do, shop, profile) with the tab
 * bar at the bottom, under an action bar whose home button opens the drawer (NavigationViewFragment).
 * The to-do tab carries the badge that the task lists fill (textBadgeTodo).
 */
public class HomeTabActivity extends AppCompatActivity {

    public static TextView textBadgeTodo;

    static final int TAB_TODO = 2;
    static final int TAB_PROFILE = 4;

    static final int[] TAB_TITLES = {R.string.tab_news, R.string.tab_agenda, R.string.tab_tasks,
            R.string.tab_shop, R.string.tab_profile};

    ViewPager pager;
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        Toolbar toolbar = findViewById(R.id.home_toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.home_drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        pager = findViewById(R.id.home_pager);
        // The pager's default limit: the shop page is made after the news page's banners came in.
        pager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.home_tabs);
        tabs.setupWithViewPager(pager);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            View tabView = getLayoutInflater().inflate(R.layout.home_tab, tabs, false);
            ((TextView) tabView.findViewById(android.R.id.text1)).setText(TAB_TITLES[i]);
            if (i == TAB_TODO) {
                textBadgeTodo = tabView.findViewById(R.id.tab_badge);
            }
            tabs.getTabAt(i).setCustomView(tabView);
        }
        // The widget's QR button (initqr): codes are read on the to-do tab (its barcode field).
        if ("true".equals(getIntent().getStringExtra("goToDoTab")) || "true".equals(getIntent().getStringExtra("initqr"))) {
            pager.setCurrentItem(TAB_TODO);
        }
        // The widget's pay button: after the first layout, when the pager holds its pages.
        if (getIntent().getBooleanExtra("pay", false)) {
            pager.post(this::searchPay);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** The to-do menu's QR item, as the widget's: the code is read on the to-do tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanQr(ScanQrEvent event) {
        pager.setCurrentItem(TAB_TODO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchPay(SearchPayEvent event) {
        searchPay();
    }

    /** The payable task is looked for in the to-do tab's search. */
    void searchPay() {
        pager.setCurrentItem(TAB_TODO);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof TasksFragment) {
                f.requireView().findViewById(R.id.img_search).performClick();
            }
        }
    }

    /**
     * A childless section of the drawer: settings (27), the to-do tab (2) or the profile tab's about
     * panel (28). Contacts (1) and Q-Bits (25) have no screen in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuSectionSelected(MenuSectionSelectedEvent event) {
        drawer.closeDrawers();
        if (event.section == 27) {
            startActivity(new Intent(this, SettingsFragment.class));
        } else if (event.section == 2) {
            pager.setCurrentItem(TAB_TODO);
        } else if (event.section == 28) {
            pager.setCurrentItem(TAB_PROFILE);
            findViewById(R.id.about).performClick();
        }
    }

    /** One page per tab; each tab's fragment is the screen that the app shows there. */
    class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == TAB_PROFILE) {
                return new SettFragment();
            }
            if (position == 0) {
                return new HomeMonarchActivity();
            }
            if (position == 1) {
                return new TaskGlobalFragment();
            }
            if (position == TAB_TODO) {
                return new TasksFragment();
            }
            if (position == 3) {
                return new ShopFragment();
            }
            return new Fragment();
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TAB_TITLES[position]);
        }
    }

    /** A push arrived: the settings screens show their push indicator. */
    public static void onPushReceived() {
        EventBus.getDefault().post(new PushEvent());
    }
}
