package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DurationPickerListener implements AdapterView.OnItemClickListener {

    final DurationActivity activity;

    DurationPickerListener(DurationActivity parent){
        activity = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Rows 0 to 6 map to the time strings 0, 5, 15, 30, 60, 90 and 120; any other position
        // leaves time as it was.
        switch (position){
            case 0:
                activity.time = "0";
                break;
            case 1:
                activity.time = "5";
                break;
            case 2:
                activity.time = "15";
                break;
            case 3:
                activity.time = "30";
                break;
            case 4:
                activity.time = "60";
                break;
            case 5:
                activity.time = "90";
                break;
            case 6:
                activity.time = "120";
                break;
        }

        Intent data = new Intent();
        // The title is the tapped entry's text, so durations needs an entry at every clickable
        // position.
        data.putExtra("title",activity.durations.get(position).toString());
        data.putExtra("time",activity.time);
        // Result code 2 carries the title and time back to the caller.
        activity.setResult(2, data);
        activity.finish();
    }
}
