package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The list of durations; DurationPickerListener hands the tapped one back.
 */
public class DurationActivity extends AppCompatActivity {

    String time = "0";
    ArrayList<String> durations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        durations = new ArrayList<>(Arrays.asList("Sin duración", "5 minutos", "15 minutos", "30 minutos",
                "1 hora", "1 hora 30 minutos", "2 horas"));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, durations));
        list.setOnItemClickListener(new DurationPickerListener(this));
        setContentView(list);
    }
}
