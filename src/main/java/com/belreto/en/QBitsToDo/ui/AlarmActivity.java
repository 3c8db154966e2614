/*
 * Alarm editor built on EditorActivity: it shows the alarm switch, resets the repeat choice to no
 * repetition, and on save stores the repeat type as the reminder only while the switch is on.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * The alarm editor (activity type 5): with the alarm on, a repeat choice stored as the reminder.
 */
public class AlarmActivity extends EditorActivity {

    View detailsLayout;
    String repeatLabel;
    CompoundButton alarmToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailsLayout = findViewById(R.id.group_repeat);
        alarmToggle = findViewById(R.id.switch_alarm);
        alarmToggle.setVisibility(View.VISIBLE);
        alarmToggle.setOnCheckedChangeListener(new AlarmToggleListener(this));
        RadioGroup repeat = findViewById(R.id.group_repeat);
        repeat.setOnCheckedChangeListener(new RepeatCheckListener(this));
        repeatLabel = getString(R.string.sinrepeticion);
        // recurrenceType is static in DateFormatter, so each new alarm editor sets it back to 1,
        // together with the no-repetition label.
        DateFormatter.recurrenceType = 1;
        titleInput.addTextChangedListener(new TitleTextWatcher(this));
        titleInput.setOnEditorActionListener(new AlarmEditorActionListener(this));
        saveButton.setEnabled(!title.isEmpty());
    }

    @Override
    void fill(Activity activity) {
        // With the switch off the reminder is null; with it on, type 1 is stored as the string 1.
        activity.setReminder(alarmToggle.isChecked() ? String.valueOf(DateFormatter.recurrenceType) : null);
    }
}
