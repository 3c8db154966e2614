/*
 * Collapses the group-contact rows from the local database into one GroupModel per distinct group
 * name. The LinkedHashMap keeps the order in which names first appear. The list is a RecyclerView
 * built in code, with no layout resource.
 */
package com.belreto.en.QBitsToDo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.adapter.SchoolsListAdapter;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.GroupModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The school groups: one row with a tick box per group name of the group contacts.
 */
public class SchoolGroupsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkedHashMap<String, GroupModel> groups = new LinkedHashMap<>();
        for (GroupModel contact : LocalDatabase.groupContacts().getAll()) {
            // The first row seen for a name supplies the group id; later rows with the same name
            // are skipped even if their id differs.
            if (!groups.containsKey(contact.getGroupName())) {
                GroupModel group = new GroupModel();
                group.setGroupId(contact.getGroupId());
                group.setName(contact.getGroupName());
                groups.put(contact.getGroupName(), group);
            }
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SchoolsListAdapter(new ArrayList<>(groups.values()), this));
        // The RecyclerView itself becomes the whole content view.
        setContentView(list);
    }
}
