package com.belreto.en.QBitsToDo.activity;

import com.belreto.en.QBitsToDo.events.PushEvent;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.QBitsToDo.monarch.HomeMonarchActivity;
import com.belreto.en.QBitsToDo.monarch.SettFragment;
import com.belreto.en.QBitsToDo.monarch.ShopFragment;
import com.belreto.en.QBitsToDo.monarch.TaskGlobalFragment;
import com.belreto.en.QBitsToDo.ui.TasksFragment;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The home screen: a pager of the app's tabs (news, agenda, to do, shop, profile) with the tab
 * bar at the bottom. The to-do tab carries the badge that the task lists fill (textBadgeTodo).
 */
public class HomeTabActivity extends AppCompatActivity {

    public static TextView textBadgeTodo;

    static final int TAB_TODO = 2;
    static final int TAB_PROFILE = 4;

    static final int[] TAB_TITLES = {R.string.tab_news, R.string.tab_agenda, R.string.tab_tasks,
            R.string.tab_shop, R.string.tab_profile};

    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        pager = findViewById(R.id.home_pager);
        pager.setOffscreenPageLimit(TAB_TITLES.length);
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
        if ("true".equals(getIntent().getStringExtra("goToDoTab"))) {
            pager.setCurrentItem(TAB_TODO);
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
