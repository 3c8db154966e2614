package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;

import org.apache.commons.lang3.text.WordUtils;

/**
 * The task editor (activity type 1): a start date that can't be earlier than the form's opening.
 */
public class TaskActivity extends EditorActivity {

    String dateText;

    @Override
    DialogUtils.DatePickedListener datePicked() {
        return new TaskDatePickedListener(this);
    }

    /** Puts back the start shown before an early pick. */
    void resetDate() {
        selectedDate = currentDate;
        dateText = WordUtils.capitalize(dateFormat.format(selectedDate));
        dateView.setText(dateText);
    }
}
