/*
 * Builds a name field and an OK button in code rather than from a layout. Tapping OK with a name
 * stores a new Category, posts an ActivityEvent so that its listeners reload, and closes the
 * screen.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * A new category: a name, saved as a task category in the local database; the lists that show
 * categories reload.
 */
public class NewCategory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setHint(R.string.nuevacategoria);
        Button save = new Button(this);
        save.setText(R.string.ok);
        layout.addView(name);
        layout.addView(save);
        setContentView(layout);
        save.setOnClickListener(v -> {
            // A blank name is ignored and the screen stays open; for example, "   " trims to empty
            // and returns here.
            if (name.getText().toString().trim().isEmpty()) {
                return;
            }
            Category category = new Category();
            // The ID is a random UUID in upper case, so two categories with the same name still
            // get distinct IDs.
            category.setCategoryId(UUID.randomUUID().toString().toUpperCase());
            category.setName(name.getText().toString().trim());
            // Every category made here gets this fixed icon name and activity type 1.
            category.setIconName("icos_custom");
            category.setActivityType(1);
            LocalDatabase.categories().insert(category);
            // The event carries two empty strings, the same form that SyncService posts to make
            // lists reload.
            EventBus.getDefault().post(new ActivityEvent("", ""));
            finish();
        });
    }
}
