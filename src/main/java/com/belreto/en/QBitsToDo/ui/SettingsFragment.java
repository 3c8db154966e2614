/*
 * Builds the screen in code: a switch that shows the stored panic flag, two buttons that hand off
 * to their listeners, and a frame that receives the SettingsActivityManager preference fragment.
 * refreshPanicState reads the flag again after it changes and starts FloatingWidgetPanicService
 * when the flag is set.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.services.FloatingWidgetPanicService;
import com.belreto.en.QBitsToDo.settings.SettingsActivityManager;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Hosts the preference screen (SettingsActivityManager) under a panic switch and the start-page
 * and theme buttons. Its listeners use it as their Context, so it is an Activity.
 */
public class SettingsFragment extends AppCompatActivity {

    CompoundButton panicToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        panicToggle = new Switch(this);
        panicToggle.setText(R.string.settings_panic);
        // The switch takes the stored flag before its listener is attached, so this first
        // setChecked does not call PanicToggleListener.
        panicToggle.setChecked(AppPreferences.isServicePanicStarted());
        panicToggle.setOnCheckedChangeListener(new PanicToggleListener(this));
        root.addView(panicToggle);
        Button page = new Button(this);
        page.setText(R.string.settings_change_page);
        page.setOnClickListener(new OpenChangePageListener(this));
        root.addView(page);
        Button themes = new Button(this);
        themes.setText(R.string.settings_change_themes);
        themes.setOnClickListener(new OpenChangeThemesListener(this));
        root.addView(themes);
        FrameLayout preferences = new FrameLayout(this);
        // A view made in code has no ID, and the fragment transaction needs one to find its
        // container.
        preferences.setId(View.generateViewId());
        root.addView(preferences);
        setContentView(root);
        // A fragment is added only when there is no saved state; after recreation the restored
        // fragment is already there and a second copy would stack on it.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(preferences.getId(), new SettingsActivityManager()).commit();
    }

    /** Shows the stored panic flag; while it is set the floating panic widget runs. */
    void refreshPanicState() {
        boolean started = AppPreferences.isServicePanicStarted();
        // The listener is attached by now, so this call runs PanicToggleListener whenever the
        // state differs.
        panicToggle.setChecked(started);
        if (started)
            startService(new Intent(this, FloatingWidgetPanicService.class));
    }
}
