/*
 * Date picker callback that accepts a date only if it is not earlier than the activity's
 * currentDate, writing the capitalized formatted date after Fecha: into dateText. A rejected date
 * resets selectedDate to currentDate, refreshes the text and shows an error snackbar.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.Date;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

class VisitasDateListener implements DialogUtils.DatePickedListener {
    final VisitasActivity activity;

    VisitasDateListener(VisitasActivity visitasActivity) {
        this.activity = visitasActivity;
    }

    @Override
    public void onDatePicked(Date date) {

        this.activity.selectedDate = date;
        this.activity.selectedDate = date;
        // A pick on the same day as currentDate is judged by time: with currentDate at 10:00,
        // 09:00 gets error_time and 11:00 is accepted. A pick on another day gets error_date if
        // earlier. isSameDay throws IllegalArgumentException if either date is null.
        if (DateUtils.isSameDay(this.activity.selectedDate, this.activity.currentDate)) {
            if (this.activity.selectedDate.getTime() < this.activity.currentDate.getTime()) {
                this.activity.selectedDate = this.activity.currentDate;
                this.activity.updateDateText();
                this.activity.showSnackbar(this.activity.getResources().getString(R.string.error_time));
            } else {
                this.activity.pendingText = WordUtils.capitalize(this.activity.dateFormat.format(this.activity.selectedDate));
                this.activity.dateText.setText("Fecha: " + this.activity.pendingText);
            }
        } else if (this.activity.selectedDate.before(this.activity.currentDate)) {
            this.activity.updateDateText();
            this.activity.selectedDate = this.activity.currentDate;
            this.activity.showSnackbar(this.activity.getResources().getString(R.string.error_date));
        } else {
            this.activity.pendingText = WordUtils.capitalize(this.activity.dateFormat.format(this.activity.selectedDate));
            this.activity.dateText.setText("Fecha: " + this.activity.pendingText);
        }
    }
}
