/*
 * Builds the navigation drawer: a header with the user's name and profile photo, and an expandable
 * list of menu sections whose badges and children come from the local database. onCreateView fills
 * the header and builds the parent list with createMenuOptions before it creates the adapter,
 * since the adapter takes its list in its constructor. The fragment registers with the event bus
 * on resume and unregisters on destroy. Each ActivityEvent rebuilds the whole list on the main
 * thread through refreshMenuOptions. The section number set on each parent is what
 * ParentOptionViewHolder posts when a childless parent is tapped.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.activity.SignActivity;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.application.IconResolver;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.data.local.ProfileTable;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.events.OtherEvent;
import com.belreto.en.QBitsToDo.model.ActivityCounters;
import com.belreto.en.QBitsToDo.model.CategoryItem;
import com.belreto.en.QBitsToDo.model.CategoryModel;
import com.belreto.en.QBitsToDo.model.ChildOptionModel;
import com.belreto.en.QBitsToDo.model.MenuOptionModel;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationViewFragment extends Fragment {

    private TextView usernameView;
    private TextView versionView;
    private NavigationViewOptionsAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Parent list handed to the adapter in onCreateView. createMenuOptions appends to it, while
     * refreshMenuOptions builds and hands over a separate list.
     */
    private List<MenuOptionModel> menuOptions = new ArrayList<>();
    ImageView profileImage;

    private void createMenuOptions() {
        // Contacts -------------------------------------------------------------------------------

        MenuOptionModel contactOptions = new MenuOptionModel();
        contactOptions.setTitle(getString(R.string.contacts));
        contactOptions.setIcon(R.drawable.contact_icon);
        contactOptions.setSection(1);
        contactOptions.setCount(0);
        menuOptions.add(contactOptions);

        // ToDo ----------------------------------------------------------------------------------
        MenuOptionModel taskOptions = new MenuOptionModel();
        // Activities with any nonzero counter. Example: 10 activities, 3 of them with pending or
        // unread items, gives 3.
        int count = getPendingActivityCount();
        taskOptions.setTitle("ToDo ");
        if (count > 0) {
            taskOptions.setCount(count);
        } else {
            taskOptions.setCount(0);
        }
        taskOptions.setIcon(R.drawable.book);
        taskOptions.setSection(2);
        menuOptions.add(taskOptions);

        // QBits -----------------------------------------------------------------------------------

        MenuOptionModel qbits = new MenuOptionModel();
        qbits.setTitle("Q-Bits");
        qbits.setIcon(R.drawable.qbits_tabbar_);
        qbits.setCount(0);
        qbits.setSection(25);
        menuOptions.add(qbits);

        // Custom Section --------------------------------------------------------------------------

        MenuOptionModel customTasks = new MenuOptionModel();
        customTasks.setTitle(getString(R.string.personalizado));
        customTasks.setIcon(R.drawable.apps);
        customTasks.setCount(0);
        List<ChildOptionModel> childOptionModels0 = new ArrayList<>();
        // Each stored custom category becomes a child flagged true, with its own id as the last
        // argument. It passes 0L where the by-category children pass their item count.
        List<CategoryModel> categories = LocalDatabase.customCategoryDao().getAll();
        for (CategoryModel c : categories) {
            // Two fixed category ids get their own icon names; any other id uses the generic
            // custom icon.
            if (c.getId().equals("F0B7B49D-B7BB-4715-9122-B2764F61403C")) {
                childOptionModels0.add(new ChildOptionModel(c.getName(), IconResolver.getIconId("ToDoCategoryRealEstate"), 0L, c.getCategoryId(), true, c.getId()));
            }else if (c.getId().equals("0B9A8814-A19Q-420E-8D48-52BD8FEF61B3")) {
                childOptionModels0.add(new ChildOptionModel(c.getName(), IconResolver.getIconId("ToDoCategorySchoolIcon"), 0L, c.getCategoryId(), true, c.getId()));
            }else
                childOptionModels0.add(new ChildOptionModel(c.getName(), IconResolver.getIconId("icos_custom"), 0L, c.getCategoryId(), true, c.getId()));
        }
        customTasks.setChilds(childOptionModels0);
        menuOptions.add(customTasks);

        // By Category ----------------------------------------------------------------------------

        MenuOptionModel byCategory = new MenuOptionModel();
        byCategory.setTitle(getString(R.string.porcategoria));
        byCategory.setIcon(R.drawable.apps);
        byCategory.setCount(0);
        byCategory.setSection(5);
        List<ChildOptionModel> childOptionModels = new ArrayList<>();
        // Categories with no items are skipped. Example: three categories holding 3, 0 and 5 items
        // give two children, plus the new-category entry appended after the loop.
        for (CategoryItem item : LocalDatabase.categories().getAllCategoriesDetail())
            if (item.getCount() > 0L)
                childOptionModels.add(new ChildOptionModel(item.getName(), IconResolver.getIconId(item.getIcon()), item.getCount(), item.getId(), false, "0"));
        // Always appended last, with a fixed id and a count of 0. This parent therefore always has
        // children, so tapping it expands the row instead of posting its section.
        childOptionModels.add(new ChildOptionModel(getString(R.string.nuevacategoria), IconResolver.getIconId("plus"), 0L, "R341689B-8DC7-B7FE-4A3C-26164EC01CFF", false, "0"));
        byCategory.setChilds(childOptionModels);
        menuOptions.add(byCategory);

        // Settings --------------------------------------------------------------------------------

        MenuOptionModel settingsOptions = new MenuOptionModel();
        settingsOptions.setTitle(getString(R.string.settings));
        settingsOptions.setIcon(R.drawable.boton_conf);

        settingsOptions.setSection(27);
        settingsOptions.setCount(0);
        menuOptions.add(settingsOptions);

        // About -----------------------------------------------------------------------------------

        MenuOptionModel aboutOptions = new MenuOptionModel();
        aboutOptions.setTitle(getResources().getString(R.string.about));
        aboutOptions.setIcon(R.drawable.ic_info_outline_white_24dp);
        aboutOptions.setSection(28);

        menuOptions.add(aboutOptions);

    }

    /**
     * Counts the activities whose pending, unread, overdue and updated counters add up to more
     * than zero. It makes one query for all ids and then one query per id, so the work grows with
     * the number of activities. It runs on the calling thread, which is the main thread for
     * event-driven refreshes.
     */
    public int getPendingActivityCount() {
        int count = 0;
        List<String> activities = LocalDatabase.activities().getFullActivityByIDAll();
        for (int i = 0; i < activities.size(); i++) {
            ActivityCounters activityCounters = LocalDatabase.activities().getFullActivityByID(activities.get(i).toString());
            // Each counter is cast to int before the sum. A positive sum counts the activity once,
            // however many items it has.
            if (((int) activityCounters.getPendingCount() + (int) activityCounters.getUnreadCount() + (int) activityCounters.getOverdueCount() + (int) activityCounters.getUpdatedCount()) > 0)
                count++;
        }
        return count;
    }

    /**
     * Rebuilds the same seven parents from fresh database reads and replaces the adapter's list.
     * This list is a local that shadows the field, so the field still holds the list built in
     * onCreateView. adapter is assigned only in onCreateView, so a call before then throws a
     * NullPointerException.
     */
    public void refreshMenuOptions() {
        // Contacts --------------------------------------------------------------------------------

        List<MenuOptionModel> menuOptions = new ArrayList<>();

        MenuOptionModel contactOptions = new MenuOptionModel();
        contactOptions.setTitle(getResources().getString(R.string.contacts));
        contactOptions.setCount(0);
        contactOptions.setIcon(R.drawable.contact_icon);
        contactOptions.setSection(1);
        menuOptions.add(contactOptions);

        // Tasks -----------------------------------------------------------------------------------
        MenuOptionModel taskOptions = new MenuOptionModel();
        int count = getPendingActivityCount();
        taskOptions.setTitle("ToDo ");
        if (count > 0) {
            taskOptions.setCount(count);
        } else {
            taskOptions.setCount(0);
        }
        taskOptions.setIcon(R.drawable.book);
        taskOptions.setSection(2);
        menuOptions.add(taskOptions);

        // QBits -----------------------------------------------------------------------------------
        MenuOptionModel qbits = new MenuOptionModel();
        qbits.setTitle("Q-Bits");
        qbits.setCount(0);
        qbits.setIcon(R.drawable.qbits_tabbar_);
        qbits.setSection(25);
        menuOptions.add(qbits);

        // Custom Tasks ----------------------------------------------------------------------------

        MenuOptionModel customTasks = new MenuOptionModel();
        customTasks.setTitle(getString(R.string.personalizado));
        customTasks.setCount(0);
        customTasks.setIcon(R.drawable.apps);
        List<ChildOptionModel> childOptionModels0 = new ArrayList<>();
        List<CategoryModel> categories = LocalDatabase.customCategoryDao().getAll();
        for (CategoryModel c : categories) {
            if (c.getId().equals("F0B7B49D-B7BB-4715-9122-B2764F61403C")) {
                childOptionModels0.add(new ChildOptionModel(c.getName(), IconResolver.getIconId("ToDoCategoryRealEstate"), 0L, c.getCategoryId(), true, c.getId()));
            }else if (c.getId().equals("0B9A8814-A19Q-420E-8D48-52BD8FEF61B3")) {
                childOptionModels0.add(new ChildOptionModel(c.getName(), IconResolver.getIconId("ToDoCategorySchoolIcon"), 0L, c.getCategoryId(), true, c.getId()));
            }else
                childOptionModels0.add(new ChildOptionModel(c.getName(), IconResolver.getIconId("icos_custom"), 0L, c.getCategoryId(), true, c.getId()));        }
        customTasks.setChilds(childOptionModels0);
        menuOptions.add(customTasks);

        // By Category -----------------------------------------------------------------------------
        MenuOptionModel byCategory = new MenuOptionModel();
        byCategory.setTitle(getString(R.string.porcategoria));
        byCategory.setIcon(R.drawable.apps);
        byCategory.setCount(0);
        byCategory.setSection(5);
        List<ChildOptionModel> childOptionModels = new ArrayList<>();
        for (CategoryItem item : LocalDatabase.categories().getAllCategoriesDetail()) {
            if (item.getCount() > 0L)
                childOptionModels.add(new ChildOptionModel(item.getName(), IconResolver.getIconId(item.getIcon()), item.getCount(), item.getId(), false, "0"));
        }
        childOptionModels.add(new ChildOptionModel(getString(R.string.nuevacategoria), IconResolver.getIconId("plus"), 0L, "R341689B-8DC7-B7FE-4A3C-26164EC01CFF", false, "0"));
        byCategory.setChilds(childOptionModels);

        menuOptions.add(byCategory);

        // Settings -----------------------------------------------------------------------------
        MenuOptionModel settingsOptions = new MenuOptionModel();
        settingsOptions.setTitle(getString(R.string.settings));
        settingsOptions.setIcon(R.drawable.boton_conf);
        settingsOptions.setSection(27);
        settingsOptions.setCount(0);
        menuOptions.add(settingsOptions);

        // About ---------------------------------------------------------------------------------
        MenuOptionModel aboutOptions = new MenuOptionModel();
        aboutOptions.setTitle(getResources().getString(R.string.about));
        aboutOptions.setIcon(R.drawable.ic_info_outline_white_24dp);
        aboutOptions.setSection(28);
        menuOptions.add(aboutOptions);

        // true keeps expanded sections open across the swap, so an open By Category stays open
        // after a refresh.
        adapter.setParentList(menuOptions, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nav_main_layout, container, false);
        usernameView = (TextView) view.findViewById(R.id.textView_username);
        versionView = (TextView) view.findViewById(R.id.textView_version);
        profileImage = (ImageView) view.findViewById(R.id.imgvw_drawer_profile);
        // The version line is blanked and hidden first; the try block below still fills in its
        // text, but the view stays hidden.
        usernameView.setText(ProfileManager.getInstance().getUserName());
        versionView.setText("");
        versionView.setVisibility(View.GONE);
        setPhoto();
        // NameNotFoundException is only printed, so a failed lookup leaves the version text empty.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionView.setText(pInfo.versionName + " (" + pInfo.versionCode + ") Production Acme Partners");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.nav_view_options_recyclerview);
        recyclerView.setHasFixedSize(true);
        // With motion event splitting off, the list does not send touches to two rows at once, so
        // two options cannot be pressed together.
        recyclerView.setMotionEventSplittingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // The list must be filled before the adapter is built, because the adapter takes it at
        // construction.
        createMenuOptions();
        adapter = new NavigationViewOptionsAdapter(getActivity(), menuOptions);
        recyclerView.setAdapter(adapter);
        NavigationItemAnimator animator = new NavigationItemAnimator(this);
        recyclerView.setItemAnimator(animator);

        profileImage.setOnClickListener(new ProfileImageClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume. The fragment stays subscribed while paused or
        // stopped and leaves the bus only when destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws if an already
        // registered subscriber registers again, so the isRegistered check is needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * MAIN delivery runs the rebuild and the adapter update on the UI thread, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityEvent event) {
        refreshMenuOptions();
    }

    /**
     * Shares its name with the handler above. EventBus picks the handler by parameter type, and an
     * OtherEvent is received with no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(OtherEvent event) {
    }

    /**
     * Shows the stored profile photo scaled to 512 pixels wide with its aspect ratio kept and
     * passed through SignActivity.createProfileBitmap. When no photo bytes are stored, it shows
     * the bundled no-picture image instead.
     */
    public void setPhoto() {
        try {
            byte[] img = ProfileManager.getInstance().getProfile().getPhoto();
            Bitmap bmp;
            if (img != null) {
                bmp = BitmapFactory.decodeByteArray(img, 0, img.length);
                // The 512.0 literal keeps the division in floating point. Example: a 1024x768
                // photo gives 768 * 0.5 = 384, so it becomes 512x384.
                int height = (int) (bmp.getHeight() * (512.0 / bmp.getWidth()));
                bmp = Bitmap.createScaledBitmap(bmp, 512, height, true);
                bmp = SignActivity.createProfileBitmap(bmp, "");
            } else {
                bmp = ((BitmapDrawable) ApplicationSingleton.getInstance().getResources().getDrawable(R.drawable.no_picture)).getBitmap();
            }
            profileImage.setImageBitmap(bmp);
        } catch (Exception e) {
            ProfileTable.update();
        }
    }
}
