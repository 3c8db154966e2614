package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity form the task sheet opens (extras Category, edit, activityID): title, start date
 * and description, saved to the activity table. The editors of each activity type extend it.
 */
public class EditorActivity extends AppCompatActivity {

    Context context;
    Context appContext;
    Category category;
    Activity activity;
    EditText titleInput;
    TextView dateView;
    EditText descriptionInput;
    Button saveButton;
    Date currentDate;
    Date selectedDate;
    String title = "";
    boolean busy;
    SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_form);
        context = this;
        appContext = getApplicationContext();
        category = (Category) getIntent().getSerializableExtra("Category");
        titleInput = findViewById(R.id.edt_title);
        dateView = findViewById(R.id.txt_start_date);
        descriptionInput = findViewById(R.id.edt_description);
        saveButton = findViewById(R.id.btn_save);
        currentDate = new Date();
        selectedDate = currentDate;
        if (getIntent().getBooleanExtra("edit", false)) {
            activity = LocalDatabase.activities().get(getIntent().getStringExtra("activityID"));
        }
        if (activity == null) {
            activity = new Activity();
        } else {
            title = activity.getTitle();
            titleInput.setText(title);
            descriptionInput.setText(activity.getDescription());
            if (activity.getStartDateTimeIntervalSince1970() > 0) {
                selectedDate = new Date(activity.getStartDateTimeIntervalSince1970());
            }
        }
        dateView.setText(WordUtils.capitalize(dateFormat.format(selectedDate)));
        dateView.setOnClickListener(v -> DialogUtils.showDatePicker(this, true, datePicked()));
        saveButton.setOnClickListener(v -> save());
    }

    /** What a picked start date does on this form: here it is shown as it is. */
    DialogUtils.DatePickedListener datePicked() {
        return date -> {
            selectedDate = date;
            dateView.setText(WordUtils.capitalize(dateFormat.format(date)));
        };
    }

    void showError(String message) {
        DialogUtils.showMessage(context, message);
    }

    /** Stores the form; an empty title is refused. */
    void save() {
        title = titleInput.getText().toString();
        if (title.isEmpty()) {
            titleInput.setError(getString(R.string.hint_title));
            return;
        }
        activity.setTitle(title);
        activity.setDescription(descriptionInput.getText().toString());
        activity.setStartDate(iso(selectedDate));
        activity.setStartDateTimeIntervalSince1970(selectedDate.getTime());
        if (category != null) {
            activity.setCategoryID(category.getCategoryId());
            activity.setActivityType(category.getActivityType());
        }
        fill(activity);
        LocalDatabase.activities().insert(activity);
        EventBus.getDefault().post(new ActivityEvent(activity.getActivityID(), activity.getStartDate()));
        finish();
    }

    /** The type's own fields, written before the activity is stored. */
    void fill(Activity activity) {
    }

    static String iso(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }
}
