/*
 * Builds a single-choice list with the default theme in the first row and the stored themes after
 * it. A parallel id list maps each row position to a theme id, and the saved id chooses the
 * checked row.
 */
package com.belreto.en.QBitsToDo.temas;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Tema;
import com.belreto.en.QBitsToDo.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the app's theme: the default one or a stored theme. The pick is saved and the screen
 * closes.
 */
public class ChangeThemesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        ids.add(new BusinessUtil().getDefaultTheme());
        // The default theme's value serves as both its id and its shown name.
        names.add(new BusinessUtil().getDefaultTheme());
        for (Tema tema : LocalDatabase.temas().getAll()) {
            ids.add(tema.getTemaId());
            names.add(tema.getName());
        }
        ListView view = new ListView(this);
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // An id not found gives -1 from indexOf, which max turns into 0, so the default row is
        // checked.
        view.setItemChecked(Math.max(0, ids.indexOf(AppPreferences.getThemeSelected())), true);
        view.setOnItemClickListener((parent, row, position, id) -> {
            // Both lists are built in step. Row 2 saves ids[2], the second stored theme's id,
            // because row 0 is the default.
            AppPreferences.setThemeSelected(ids.get(position));
            finish();
        });
        // The list is the whole content view, with no layout file involved.
        setContentView(view);
    }
}
