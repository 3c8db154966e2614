/*
 * Extends the base editor with an end date, summary lines and a destination search. onCreate
 * reveals these extra views and wires them up. Both date pickers use TravelDateCallback, told
 * apart by code 0 for the start date and 1 for the end date. The typed text reaches searchText
 * through TravelSearchWatcher, the search button rebuilds the summaries from it, and fill copies
 * the destination and a valid end date into the saved activity.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.Date;

/**
 * The travel editor (activity type 3): a start and an end date, each checked when picked, and the
 * destination typed in the search row, kept as the location.
 */
public class TravelActivity extends EditorActivity {

    Date endDate;
    String formattedDate, displayDate, formattedEnd, displayEnd;
    TextView startDateText, startDateSummary, endDateText, endDateSummary;
    Button searchButton;
    /**
     * Starts empty rather than null, so refreshSummary and fill can use it before anything is
     * typed.
     */
    String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the base editor's date view as the start date, so start dates set by the base
        // class show here.
        startDateText = dateView;
        startDateSummary = findViewById(R.id.txt_start_summary);
        endDateText = findViewById(R.id.txt_end_date);
        endDateSummary = findViewById(R.id.txt_end_summary);
        searchButton = findViewById(R.id.btn_search);
        for (View v : new View[]{endDateText, startDateSummary, endDateSummary, findViewById(R.id.layout_search)}) {
            v.setVisibility(View.VISIBLE);
        }
        endDateText.setText(R.string.fecha_fin);
        // Code 1 marks the end date for the shared callback; the start date uses 0 in datePicked.
        endDateText.setOnClickListener(v -> DialogUtils.showDatePicker(this, true, new TravelDateCallback(this, 1)));
        EditText search = findViewById(R.id.edt_search);
        search.addTextChangedListener(new TravelSearchWatcher(this));
        searchButton.setOnClickListener(v -> refreshSummary());
    }

    @Override
    DialogUtils.DatePickedListener datePicked() {
        return new TravelDateCallback(this, 0);
    }

    /** The summary lines repeat the shown dates with the destination. */
    void refreshSummary() {
        // For example, a start of "Mon 3" with destination "Paris" gives "Mon 3 - Paris"; with no
        // destination the start text is shown alone.
        startDateSummary.setText(startDateText.getText() + (searchText.isEmpty() ? "" : " - " + searchText));
        endDateSummary.setText(endDateText.getText());
    }

    @Override
    void fill(Activity activity) {
        activity.setLocation(searchText);
        // The end date is stored only when one was picked and it is not before the start; an end
        // equal to the start is kept.
        if (endDate != null && !endDate.before(selectedDate)) {
            activity.setEndDate(iso(endDate));
            activity.setEndDateTimeIntervalSince1970(endDate.getTime());
        }
    }
}
