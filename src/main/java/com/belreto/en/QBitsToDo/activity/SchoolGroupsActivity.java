package com.belreto.en.QBitsToDo.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.GroupModel;

import java.util.LinkedHashSet;

/**
 * The school groups: the group names of the group contacts.
 */
public class SchoolGroupsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkedHashSet<String> groups = new LinkedHashSet<>();
        for (GroupModel contact : LocalDatabase.groupContacts().getAll()) {
            groups.add(contact.getGroupName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, groups.toArray(new String[0])));
        setContentView(list);
    }
}
