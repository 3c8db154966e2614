/*
 * Shows the bank's promotion screen and hands the app bar's scroll offset changes to
 * AppBarOffsetListener, built with this activity.
 */
package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.appbar.AppBarLayout;

/** The bank's promotion under a collapsing app bar. */
public class AfirmeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the app bar can be found by id on the next line.
        setContentView(R.layout.activity_afirme);
        ((AppBarLayout) findViewById(R.id.afirme_appbar)).addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }
}
