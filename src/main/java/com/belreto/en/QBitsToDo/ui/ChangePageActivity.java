/*
 * Builds its screen in code: a switch bound to the show-home preference, a check box, and one
 * radio button per page name, with the saved page checked. Picking another page stores it in
 * currentPage and asks for confirmation, whose answer goes to ChangePageResultListener.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Chooses the page the app opens on. A picked page is saved after a confirm; the switch and the
 * check box set when the home page is shown.
 */
public class ChangePageActivity extends AppCompatActivity {

    CompoundButton checkToggle;
    int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPage = AppPreferences.getPageSelected();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        checkToggle = new Switch(this);
        checkToggle.setText(R.string.change_page_show_home);
        // The switch is on only when the stored show-home value is exactly 9.
        checkToggle.setChecked(AppPreferences.getShowHome() == 9);
        checkToggle.setOnCheckedChangeListener(new ChangePageToggleListener(this));
        root.addView(checkToggle);
        CheckBox never = new CheckBox(this);
        never.setText(R.string.change_page_never);
        never.setOnCheckedChangeListener(new ChangePageCheckListener(this));
        root.addView(never);
        RadioGroup pages = new RadioGroup(this);
        String[] names = getResources().getStringArray(R.array.change_page_names);
        for (int i = 0; i < names.length; i++) {
            RadioButton page = new RadioButton(this);
            // Ids run from 1, so page i gets id i+1 and the listener subtracts 1: the third name,
            // index 2, has id 3.
            page.setId(i + 1);
            page.setText(names[i]);
            // The saved page is a zero-based index into the names array; a value out of range
            // leaves nothing checked.
            page.setChecked(i == currentPage);
            pages.addView(page);
        }
        pages.setOnCheckedChangeListener((group, checkedId) -> {
            currentPage = checkedId - 1;
            DialogUtils.showConfirmDialog(this, getString(R.string.change_page_confirm), new ChangePageResultListener(this), true);
        });
        root.addView(pages);
        setContentView(root);
    }
}
