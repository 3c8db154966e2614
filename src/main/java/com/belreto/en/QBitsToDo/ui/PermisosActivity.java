package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.contactos.model.Contact;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.en.QBitsToDo.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * The access permissions of one place (extras anchorID, placeID, devices): the place and the
 * devices it opens.
 */
public class PermisosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Place place = LocalDatabase.places().get(getIntent().getStringExtra("placeID"));
        if (place != null) {
            setTitle(place.getName());
        }
        List<String> names = new ArrayList<>();
        List<Device> devices = (List<Device>) getIntent().getSerializableExtra("devices");
        if (devices != null) {
            for (Device device : devices) {
                names.add(device.getName());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }

    // The contacts the permission is given to; the NIPs dialog (NipsResultCallback) names its rows after them.
    final List<Contact> selectedContacts = new ArrayList<>();

    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
