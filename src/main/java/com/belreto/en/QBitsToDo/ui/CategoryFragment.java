/*
 * Screen that lists the activities of one category, named by the launching intent, through a
 * CategoryAdapter sharing this class's list. Row actions return as EventBus events on the main
 * thread. A selection event reloads the activity from LocalDatabase and opens a bottom sheet with
 * its fields, an update event removes the last selected row, and a ChangedTagEvent with operation
 * end marks the matching activity completed. Registration happens in onStart and is undone in
 * onDestroy, and the toolbar's hide-on-scroll state survives recreation through the saved bundle.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.monarch.LocaleHelper;
import com.belreto.en.QBitsToDo.monarch.TaskBottomSheets;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.utils.RecyclerViewUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import io.paperdb.Paper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class CategoryFragment extends AppCompatActivity {
    RecyclerView recyclerView;
    CategoryAdapter adapter;
    List<Activity> activities;
    /**
     * Index from the last TaskSelectedEvent; taskUpdate(TaskUpdatedEvent) removes the row at this
     * index.
     */
    int selectedPosition = 0;

    private RecyclerViewUtils.ShowHideToolbarOnScrollingListener scrollListener;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in a locale before any resources load: en when isLanguage() is
        // false, es when it is true.
        if(!AppPreferences.isLanguage()){
            super.attachBaseContext(LocaleHelper.setLocale(newBase, "en"));
        }
        else {
            super.attachBaseContext(LocaleHelper.setLocale(newBase, "es"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);

        // Paper must be initialized before book() is read; the stored language then updates this
        // activity's resources.
        Paper.init(this);
        String language = Paper.book().read("language");
        LocaleHelper.updateResources(this, language);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with a category string, or getExtras() returns
        // null and this line throws.
        String id_module = extras.getString("category");
        String title = getResources().getString(R.string.questions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DialogUtils.setupActionBar(getSupportActionBar());
        LinearLayout lbl = findViewById(R.id.layout_id);
        new ThemeApplier( toolbar, lbl , 1 );
        TextView titleTextView = findViewById(R.id.bartitle);
        titleTextView.setText(title);
        DialogUtils.setupWindow(this);

        activities = loadByCategory(id_module);

        recyclerView = findViewById(R.id.recycler_category);
        // The adapter keeps this same list object, so removals made here show up once the adapter
        // is notified.
        adapter = new CategoryAdapter(this, activities);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        scrollListener = new RecyclerViewUtils.ShowHideToolbarOnScrollingListener(toolbar);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        // The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            scrollListener.restoreState((RecyclerViewUtils.ShowHideToolbarOnScrollingListener.State) savedInstanceState.getParcelable("show-hide-toolbar-listener-state"));
        }
    }

    /**
     * Finds the first activity whose ID equals activityID, counting the index as it goes, then
     * marks it completed and refreshes that row. Empty IDs are skipped but still counted: for IDs
     * [a, "", b] and b, position ends at 2. If nothing matches, position ends at the list size and
     * updatetask throws IndexOutOfBoundsException.
     */
    private void markCompleted(String activityID){
        int position = 0;

        for (Activity activity : activities){
            String item = activity.getActivityID();
            if(!item.isEmpty()){
                if(item.equals(activityID)){
                    activity.setCompleted(true);
                    break;
                }
            }
            position++;
        }

        adapter.updatetask(position);
        BottomsheetdialogFragment.markActivityCompleted(activityID);
    }

    private List<Activity> loadByCategory(String id){
        List<Activity> activities = LocalDatabase.activities().getAllByCategoryID(id);

        return activities;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item
    ) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(
            Bundle outState
    ) {
        outState.putParcelable(
                "show-hide-toolbar-listener-state",
                scrollListener.saveState()
        );
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids a second register when onStart runs again, which EventBus rejects with
        // an exception; unregistering happens only in onDestroy, so events still arrive while
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //Register as subscriber
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskBottomSheet(TaskSelectedEvent event){
        Activity activity = event.getActivity();
        String activityID = activity.getActivityID();
        // Reads the stored record rather than the event's copy so the sheet shows current values.
        Activity activitydb = LocalDatabase.activities().get(activityID);
        selectedPosition = event.position;
        // Element order is what the bottom sheet reads by index: title, start, end, description,
        // type, ID, completed, all-day, module ID, priority, with NO APLICA in place of a null or
        // empty module ID.
        JSONArray array = new JSONArray();
        array.put(activitydb.getTitle());
        array.put(activitydb.getStartDate());
        array.put(activitydb.getEndDate());
        array.put(activitydb.getDescriptionToShow());
        array.put(activitydb.getActivityType());
        array.put(activitydb.getActivityID());
        array.put(activitydb.isCompleted());
        array.put(activitydb.isAllDay());
        if(activitydb.getModuleID() != null && !activitydb.getModuleID().isEmpty())
            array.put(activitydb.getModuleID());
        else
            array.put("NO APLICA");
        array.put(activitydb.getPriority());

        BottomsheetdialogFragment.newInstance(array.toString(), "normal").show(getSupportFragmentManager(), "BottomsheetdialogFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskUpdate(TaskUpdatedEvent event){
        try{
            // Removes the row at selectedPosition from the shared list and refreshes all rows; an
            // index past the end throws IndexOutOfBoundsException, which the catch prints.
            if(activities != null && activities.size() > 0){
                activities.remove(selectedPosition);
                adapter.notifyDataSetChanged();
            }

            event.getActivity();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskUpdate(ChangedTagEvent event){
        // The payload is a JSON array whose first element names the operation; only end is acted
        // on, with the activity ID at index 1. Malformed JSON is printed and ignored.
        String success = event.getPayload();

        try {
            JSONArray array = new JSONArray(success);

            String operation = array.getString(0);
            if(operation.equals("end")){
                String activityID = array.getString(1);
                markCompleted(activityID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
