/*
 * Shows every locally stored group contact as a checkable row. Rows whose contact id already
 * appears among the values of the "contactos" map start checked. On back, the checked contacts go
 * back as a map from contact id to itself, next to an empty group map, and the screen finishes.
 * Both methods rely on row positions matching indexes in contacts.
 */
package com.belreto.en.QBitsToDo.groups;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.GroupModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks recipients among the group contacts. Extras: "contactos" (chosen so far), "groups",
 * "intresult". The pick goes back with result code intresult (the caller's To or CC code) and
 * the extras "listAdd" (contact id by contact id) and "listAddgroup" (group id by group name).
 */
public class ContactsGroupsActivity extends AppCompatActivity {

    private List<GroupModel> contacts;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contacts = LocalDatabase.groupContacts().getAll();
        // Unchecked cast; a missing extra leaves chosen null, and then no row starts checked.
        HashMap<String, String> chosen = (HashMap<String, String>) getIntent().getSerializableExtra("contactos");
        List<String> names = new ArrayList<>();
        for (GroupModel contact : contacts) {
            names.add(contact.getName());
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < contacts.size(); i++) {
            // Matching looks at the map's values, not its keys.
            list.setItemChecked(i, chosen != null && chosen.containsValue(contacts.get(i).getContactId()));
        }
        setContentView(list);
    }

    @Override
    public void onBackPressed() {
        HashMap<String, String> listAdd = new HashMap<>();
        // Nothing fills this map, so the caller always receives an empty group map.
        HashMap<String, String> listAddgroup = new HashMap<>();
        // Positions never touched read as false from this array.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            if (checked.get(i)) {
                GroupModel contact = contacts.get(i);
                listAdd.put(contact.getContactId(), contact.getContactId());
            }
        }
        Intent data = new Intent();
        data.putExtra("listAdd", listAdd);
        data.putExtra("listAddgroup", listAddgroup);
        // Without an "intresult" extra, the result code falls back to RESULT_OK.
        setResult(getIntent().getIntExtra("intresult", RESULT_OK), data);
        finish();
    }
}
