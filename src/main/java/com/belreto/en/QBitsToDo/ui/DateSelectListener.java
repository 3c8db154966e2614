/*
 * Moves the tasks screen to a new day and reloads it. The new day is the stored date plus three
 * days. That day decides which tag view is shown and sets the fragment's date. Its activities are
 * then loaded from the local database into allTasks and filtered.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateSelectListener implements View.OnClickListener {
    final TasksFragment fragment;
    final Date date;

    DateSelectListener(TasksFragment fragmento, Date fecha) {
        this.fragment = fragmento;
        this.date = fecha;
    }

    @Override
    public void onClick(View v) {
        Date fechaActual = null;
        try {
            fragment.selectedDate = DateFormatter.addDays(date, 3);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String fechaActualCadena = sdf.format(Calendar.getInstance().getTime());
            // Formatting and re-parsing with yyyy-MM-dd drops the time, so fechaActual is midnight
            // today. selectedDate keeps the time of date, so it takes the first branch only when
            // it falls before or exactly at that midnight.
            fechaActual = sdf.parse(fechaActualCadena);

            if (fragment.selectedDate.before(fechaActual) || fragment.selectedDate.equals(fechaActual)) {
                fragment.showTagsForDate(fragment.tagRecived, fragment.selectedDate);
            } else {
                fragment.showTagsForDateRaw(fragment.tagRecived, fragment.selectedDate);
            }

            fragment.setDate(fragment.selectedDate);

            String sFecha = DateFormatter.formatDate(fragment.selectedDate, "yyyy-MM-dd");
            // The parts come out as year, month and day, while the DAO queries take day, month and
            // year in that order. The own-activities query also filters by the received tag.
            String[] fechaString = sFecha.split("-");
            if (ProfileManager.getInstance().getAccess().seesOwnActivitiesOnly()){
                fragment.dayTasks = LocalDatabase.activities().getAllActivitiesDetailCompleted(fechaString[2], fechaString[1], fechaString[0], fragment.tagRecived);

            }else {
                fragment.dayTasks = LocalDatabase.activities().getAllActivitiesDetail(fechaString[2], fechaString[1], fechaString[0]);

            }

            // allTasks is emptied and refilled rather than replaced, so the same list instance is
            // kept.
            fragment.allTasks.clear();
            fragment.allTasks.addAll(fragment.dayTasks);

            Date fechaCambiada = sdf.parse(fechaString[0] + "-" + fechaString[1] + "-" + fechaString[2]);
            fragment.filterActivities(fragment.allTasks, fechaCambiada, fragment.tagRecived);

        } catch (ParseException e) {

            e.printStackTrace();
        }
    }

}
