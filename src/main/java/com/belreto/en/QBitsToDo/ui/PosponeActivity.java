/*
 * Loads the activity named by the ACTIVITYID extra and shows its title read-only and its date
 * formatted. The description and save button of the shared editor layout are hidden. Tapping the
 * date opens a date picker whose result goes to PostponeDateCallback. The menu's save item writes
 * selectedDate to the database, posts an ActivityEvent with its ISO form and closes the screen.
 * onCreate must run before the menu and refreshSummary, because they use activityDetail and
 * dateText.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Postpones an activity (extra ACTIVITYID): a later date is picked, and the menu item, shown only
 * while the pick is accepted, moves the activity there.
 */
public class PosponeActivity extends AppCompatActivity {

    ActivityDetail activityDetail;
    /**
     * Day and month names come out in the default locale, with two spaces before the 12-hour time
     * and its AM/PM marker; WordUtils.capitalize later uppercases the first letter of each word.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
    Date originalDate;
    Date selectedDate;
    MenuItem menuItem;
    String formattedDate, displayDate;
    TextView dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_form);
        activityDetail = LocalDatabase.activities().getActivitiesDetail(getIntent().getStringExtra("ACTIVITYID"));
        // The stored timestamp is taken as milliseconds since the epoch, which is what the Date
        // constructor expects.
        originalDate = new Date(activityDetail.getTimestamp());
        // selectedDate starts as the original date, so saving before any pick writes the unchanged
        // date back.
        selectedDate = originalDate;
        findViewById(R.id.edt_title).setEnabled(false);
        ((TextView) findViewById(R.id.edt_title)).setText(activityDetail.getTitle());
        findViewById(R.id.edt_description).setVisibility(TextView.GONE);
        findViewById(R.id.btn_save).setVisibility(TextView.GONE);
        dateText = findViewById(R.id.txt_start_date);
        dateText.setText(WordUtils.capitalize(dateFormat.format(originalDate)));
        // The picker's second argument is false only for activity type 4.
        dateText.setOnClickListener(v -> DialogUtils.showDatePicker(this, activityDetail.getActivityType() != 4, new PostponeDateCallback(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pospone, menu);
        menuItem = menu.findItem(R.id.pospone_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.pospone_save) {
            // The database is updated before the event is posted, so any listener that reloads
            // from the database on the event sees the new date.
            LocalDatabase.activities().updateDateActivity(activityDetail.getActivityID(), selectedDate);
            EventBus.getDefault().post(new ActivityEvent(activityDetail.getActivityID(), EditorActivity.iso(selectedDate)));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A refused pick leaves the shown date as it was. */
    void refreshSummary() {
        // Uses originalDate, not selectedDate, and the same capitalisation as onCreate.
        dateText.setText(WordUtils.capitalize(dateFormat.format(originalDate)));
    }

    void showError(String message) {
        DialogUtils.showMessage(this, message);
    }
}
