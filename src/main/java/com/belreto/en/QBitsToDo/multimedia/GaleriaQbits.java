/*
 * Lets the user pick existing notes from a grid and attach copies of them to an activity. onCreate
 * reads the NoteTypeID, Activity_ID and Activity_ID_ORIGEN extras and gives them to
 * AdapterGaleriaQbits. The accept menu item calls save(). For each selected note, save() stamps
 * new ids and times, inserts the note, writes one acceptance row per member, updates references
 * and posts a NoteSavedEvent. The screen then closes, or a toast appears when nothing was
 * selected.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GaleriaQbits extends AppCompatActivity{

    String noteTypeId;
    String activityId;
    String originActivityId;
    private TextView titleView;
    AdapterGaleriaQbits adapter;
    GridRecyclerView recyclerView;
    CoordinatorLayout coordinatorLayout;


    /**
     * Takes a View so it can serve as a click handler; it simply runs the back path.
     */
    public void backActivity(View v) {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galeria_qbits);
        coordinatorLayout = findViewById(R.id.cordination_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleView = findViewById(R.id.bartitle);
        DialogUtils.setupActionBar(getSupportActionBar());
        LinearLayout linea = findViewById(R.id.fondo);
        new ThemeApplier(toolbar,linea,2);
        DialogUtils.applyWindowStyle(this);
        titleView.setText(getString(R.string.Qbits_imagengaleria));
        noteTypeId = getIntent().getExtras().getString("NoteTypeID");
        activityId = getIntent().getExtras().getString("Activity_ID");
        // In save(), the value "TASK" sends reference updates to activityId; any other value
        // receives them itself.
        originActivityId = getIntent().getExtras().getString("Activity_ID_ORIGEN");

        recyclerView = findViewById(R.id.grid_recycler);
        adapter = new AdapterGaleriaQbits(this, activityId, noteTypeId, originActivityId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.aceptar:
                save();
                break;
        }
        // The handled items still fall through, and super's result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before each display of the menu. Clearing first stops the meeting items from being
        // added again each time.
        menu.clear();
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }
    private void save(){
        List<ActivityNote> list = adapter.getSelecNotas();
        if(list.size() > 0) {
            for (ActivityNote ss : list) {
                // Each selected note object is reused as a new record: it gets fresh ids, this
                // activity's id, an unsynced flag, and creation and update times of now.
                ss.setNoteID(AppUtils.newLocalId());
                ss.setActivityID(activityId);
                ss.setSynced(false);
                ss.setCreatedAt(DateFormatter.formatDate(new Date()));
                ss.setCreatedAtTimeIntervalSince1970(AppUtils.getTimestamp());
                ss.setNoteID(AppUtils.newGuid());
                ss.setUpdatedAtTimeIntervalSince1970(AppUtils.getTimestamp());
                // The follow-up steps run only when the insert reports success. A failed insert is
                // skipped, and the loop moves on.
                if (LocalDatabase.notes().insert(ss)) {
                    Activity cc = LocalDatabase.activities().get(activityId);
                    // For an activity of type 9999, acceptance rows go to the activity itself when
                    // it is detached, and otherwise to the activity linked to its category. Other
                    // types use the note's activity id, which is activityId.
                    if (cc.getActivityType() == 9999) {
                        if (cc.isActivityIsDetached()) {
                            insertAcceptanceNotes(cc.getActivityID(), ss.getNoteID());
                        } else {
                            insertAcceptanceNotes(LocalDatabase.categories().get(cc.getCategoryID()).getActivityId(),
                                    ss.getNoteID());
                        }

                    } else {
                        insertAcceptanceNotes(ss.getActivityID(), ss.getNoteID());
                    }
                    // Each reference update receives a one-element list holding just this note.
                    if (originActivityId.equals("TASK")) {
                        List<ActivityNote> list2 = new ArrayList<>();
                        list2.add(ss);
                        ActivityDataCleaner.updateReferences(activityId, list2);
                    } else {
                        List<ActivityNote> list2 = new ArrayList<>();
                        list2.add(ss);
                        ActivityDataCleaner.updateReferences(originActivityId, list2);
                    }
                    // One event is posted for each note saved.
                    EventBus.getDefault().post(new com.belreto.en.QBitsToDo.multimedia.NoteSavedEvent(ss));
                }

            }
            // Leaves the screen once the loop ends, even if some inserts failed.
            onBackPressed();
        }else{
            Toast.makeText(this,"Sin elementos seleccionados",Toast.LENGTH_SHORT).show();
        }


    }
    private void insertAcceptanceNotes(String activityID, String noteID){

        // Writes one AcceptanceStatusSharedNote per member of the given activity. The current
        // user's own row gets 9999 and everyone else gets 0, which TagListAdapter draws with the
        // group and clock icons. For example, three members including the user give rows 9999, 0
        // and 0. No members means no rows.
        List<ActivityMember> list = LocalDatabase.members().getAllByActivityID(activityID);
        for(ActivityMember con : list){

            int acceptanceStatus = 0;
            if(con.getContactId().equals(ProfileManager.getInstance().getProfile().getContact().getContactId())){
                acceptanceStatus = 9999;
            }
            AcceptanceStatusSharedNote ac = new AcceptanceStatusSharedNote(
                    AppUtils.newGuid(),
                    activityID,
                    noteID,
                    con.getUserId(),
                    acceptanceStatus,
                    AppUtils.getCurrentDate(),
                    AppUtils.getTimestamp()
            );
            LocalDatabase.acceptanceStatus().insert(ac);
        }
    }
}
