package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A client's page with two tabs; extra "tab" (0 or 1) picks the one shown first.
 */
public class ClientCustomActivity extends AppCompatActivity {

    TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabs = new TabLayout(this);
        for (String name : getResources().getStringArray(R.array.client_custom_tabs)) {
            tabs.addTab(tabs.newTab().setText(name));
        }
        tabs.selectTab(tabs.getTabAt(getIntent().getIntExtra("tab", 0)));
        setContentView(tabs);
    }
}
