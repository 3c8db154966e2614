/*
 * Lists every category by name in a plain ListView; a tap loads that category, opens the editor of
 * its activity type with the category and the caller's flag, and closes this screen.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an activity (extra flag: the screen it was opened from): a category is picked and the
 * editor of its activity type opens empty.
 */
public class AgregarAct extends AppCompatActivity {

    /**
     * Editors in activity-type order: type 1 opens TaskActivity and type 5 AlarmActivity.
     */
    private static final Class<?>[] EDITORS = {TaskActivity.class, MeetingActivity.class, TravelActivity.class,
            NotesActivity.class, AlarmActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<CategoryItem> categories = LocalDatabase.categories().getAllCategoriesDetail();
        List<String> names = new ArrayList<>();
        for (CategoryItem item : categories) {
            names.add(item.getName());
        }
        ListView view = new ListView(this);
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        view.setOnItemClickListener((parent, row, position, id) -> {
            // The row's position indexes the same list the names came from, so the id belongs to
            // the tapped name.
            Category category = LocalDatabase.categories().get(categories.get(position).getId());
            int type = category.getActivityType();
            // Types outside 1 to 5 fall back to the first editor: type 3 picks index 2,
            // TravelActivity, while type 0 or 7 picks TaskActivity.
            Intent intent = new Intent(this, EDITORS[type >= 1 && type <= 5 ? type - 1 : 0]);
            intent.putExtra("Category", category);
            intent.putExtra("flag", getIntent().getStringExtra("flag"));
            startActivity(intent);
            finish();
        });
        setContentView(view);
    }
}
