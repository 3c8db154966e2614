/*
 * Lets the user pick computer and vehicle equipment and records each picked item as a located note
 * on an activity. onCreate builds two lists: AddEquipmentVisitAdapter over two category labels for
 * picking, and AdapterEquipment for the activity's existing entries. It also reads Activity_ID
 * from the intent and asks for one location fix, which LocationReceiver delivers into the public
 * location field. The accept menu item runs save, which refuses while location is null and
 * otherwise stores each selected item through insertVisit and closes the screen. insertVisit
 * writes the note, adds one acceptance-status row per member, updates the cached notes and sends
 * the note's replicate row to ActivityNotifier.
 */
package com.belreto.en.QBitsToDo.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.ComputerEquipment;
import com.belreto.en.QBitsToDo.model.VehicleEquipment;
import com.belreto.en.QBitsToDo.multimedia.AdapterEquipment;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.replicate.model.ReplicateNote;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import common.backend.api.client.sync.ActivityNotifier;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class AddEquipmentVisitActivity extends AppCompatActivity {
    RecyclerView documentsRecycler;
    RecyclerView visitRecycler;
    /**
     * Public so LocationReceiver can fill it in. It stays null until a fix arrives, and save will
     * not store anything while it is null.
     */
    public Location location;
    List<String> items = new ArrayList<>();
    String activityId;
    boolean saving=false;
    AddEquipmentVisitAdapter equipmentAdapter;
    /**
     * oneFix asks for a single fix rather than continuous updates; the result is handed to a
     * LocationReceiver bound to this activity.
     */
    private void requestLocation() {
        io.nlopez.smartlocation.SmartLocation.LocationControl locationProvider = io.nlopez.smartlocation.SmartLocation.with(this).location();
        locationProvider.oneFix();
        locationProvider.start(new LocationReceiver(this));

    }
    private void addVisitAtLocation(String activityID, String json)
    {
        insertVisit(activityID,json,location);
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

    }
    private void init()
    {

        // These two labels become the rows of AddEquipmentVisitAdapter, which supplies the
        // computer and vehicle lists that save reads.
        items.add("Computo");
        items.add("Vehiculos");
    }
    private void save()
    {
        // The location fix may still be pending when the user taps accept. Clearing saving here
        // lets a later tap try again.
        if(location == null)
        {
            Toast toast =Toast.makeText(this,R.string.gpsdesactivate, Toast.LENGTH_SHORT);
            toast.show();
            saving=false;
        }else {

                List<ComputerEquipment> computoList = equipmentAdapter.getEquipoComputoList();
                List<VehicleEquipment> vehicleList = equipmentAdapter.getEquipoVehiculoList();
                // Each selected item becomes its own note whose content is a JSON array with one
                // element. For example, picking two computers and one vehicle stores three notes.
                for(ComputerEquipment equipo : computoList)
                {
                    if(equipo.isSelected())
                    {
                        List<ComputerEquipment> computerEquipmentList= new ArrayList<>();
                        computerEquipmentList.add(equipo);
                        JSONArray json=LocalDatabase.computerEquipmentDao().getJSONArray(computerEquipmentList,this);
                        addVisitAtLocation(activityId,json.toString());
                    }
                }
                for(VehicleEquipment equipo : vehicleList)
                {
                    if(equipo.isSelected())
                    {
                        List<VehicleEquipment> vehicleEquipmentList = new ArrayList<>();
                        vehicleEquipmentList.add(equipo);
                        JSONArray json=LocalDatabase.vehicleEquipmentDao().getJSONArray(vehicleEquipmentList,this);
                        addVisitAtLocation(activityId,json.toString());
                    }
                }
                // Runs after every insert has finished on this thread, so the screen closes only
                // once all notes are written.
                onBackPressed();

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_equipment_visit);

        TextView barTitle=findViewById(R.id.bartitle);

        /* Setup Toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DialogUtils.setupActionBar(getSupportActionBar());
        LinearLayout fondo = findViewById(R.id.fondo);

        new ThemeApplier(toolbar, fondo,1);
        DialogUtils.setupActivity(this);

        barTitle.setText("Equipo");
        init();
        documentsRecycler = findViewById(R.id.recycle_doccumets_add);
        documentsRecycler.setHasFixedSize(true);

        LinearLayoutManager llmh = new LinearLayoutManager(this);

        documentsRecycler.setLayoutManager(llmh);
        documentsRecycler.addItemDecoration(new SpacingItemDecoration(this));
        equipmentAdapter = new AddEquipmentVisitAdapter(items, this);
        documentsRecycler.setAdapter(equipmentAdapter);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with Activity_ID, or getExtras returns null and
        // this line throws.
        activityId=extras.getString("Activity_ID");

        visitRecycler = findViewById(R.id.recycle_documents_visit);
        visitRecycler.setHasFixedSize(true);
        visitRecycler.setItemAnimator(new DefaultItemAnimator());
        visitRecycler.addItemDecoration(new SpacingItemDecoration(this));
        LinearLayoutManager llmv = new LinearLayoutManager(this);
        visitRecycler.setLayoutManager(llmv);

        AdapterEquipment adapter;
        adapter = new AdapterEquipment(activityId, this);

        visitRecycler.setAdapter(adapter);

        requestLocation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        //android.R.id.home nos sirve para identificar el botón home del ActionBar.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.aceptar:
                // saving is reset only when no location is available, so notes are stored at most once per instance of this screen.
                if(!saving) {
                    saving=true;
                    save();
                }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a note with a fresh id, the current user, the equipment JSON as content, the fix's
     * coordinates and the current timestamps. location must be non-null, which save guarantees. If
     * the insert returns false, no sharing, cache update or notification happens.
     */
    private void insertVisit(String id, String content,Location location)
    {
        String userID=ProfileManager.getInstance().getProfile().getUser().getId();
        long modified= AppUtils.getModifiedTimestamp();
        long timeStampMemo=AppUtils.getTimestamp();
        String date= DateFormatter.formatDate(new Date());
        ActivityNote an=new ActivityNote(AppUtils.generateId(),id,userID,content,"","","",
                "", "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB",location.getLatitude(),location.getLongitude(),
                ProfileManager.getInstance().getProfile().getUserName(),true,0,false,false,false,"", "",date,timeStampMemo,date,modified);

        boolean result=LocalDatabase.notes().insert(an);
        if(result) {
            // Picks the activity whose members get status rows. For activity type 9999, a detached
            // activity uses its own id and any other uses the activity linked to its category. All
            // other types use the note's own activity id.
            Activity activity = LocalDatabase.activities().get(an.getActivityID());
            if(activity.getActivityType()==9999)
            {
                if(activity.isActivityIsDetached())
                {
                    shareWithAttendees(activity.getActivityID(),an.getNoteID());
                }else{
                    shareWithAttendees(LocalDatabase.categories().get(activity.getCategoryID()).getActivityId(),an.getNoteID());
                }
            }else
                shareWithAttendees(an.getActivityID(),an.getNoteID());

            List<ActivityNote> activityNotes = new ArrayList<>();
            activityNotes.add(an);
            // Uses the activityId field; it matches an.getActivityID() because save always passes
            // that field into insertVisit.
            ActivityDataCleaner.updateNotes(activityId,activityNotes);
            // The replicate row is read back after the insert and sent as a one-element list under
            // the same activity id.
            ReplicateNote replicateNote= LocalDatabase.notes().getReplicate(an.getNoteID());

            List<ReplicateNote> replicateNotes = new ArrayList<>();

            replicateNotes.add(replicateNote);
            ActivityNotifier.notifyReplicateNotes(replicateNotes,activityId);
        }
    }

    private void shareWithAttendees(String id, String memoId)
    {
        // Builds one status row per member of the given activity; an activity with no members gets
        // none.
        List<ActivityMember> activityMembers=LocalDatabase.members().getAllByActivityID(id);
        for(ActivityMember member : activityMembers)
        {

            // the current user's own entry gets status 9999, everyone else 0
            int acceptanceStatus=0;
            if(member.getUserId().equals(ProfileManager.getInstance().getProfile().getUser().getId()))
            {
                acceptanceStatus=9999;
            }
            // The first two arguments are empty strings, and the date and timestamp are taken
            // fresh for each member row.
            AcceptanceStatusSharedNote an = new AcceptanceStatusSharedNote("","",memoId,member.getMemberId(),acceptanceStatus, AppUtils.getCurrentDate(), (long)AppUtils.getTimestamp());
            LocalDatabase.acceptanceStatus().insert(an);
        }

    }
}
