package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.adapter.FavoriteAccesAdapter;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;

/**
 * The devices of one anchor point (extra "anchorpoint"); a tap marks or unmarks a favorite.
 */
public class FavoriteAccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FavoriteAccesAdapter(this, LocalDatabase.placeDeviceControls().getAllByPlaceId(getIntent().getStringExtra("anchorpoint"))));
        setContentView(list);
    }
}
