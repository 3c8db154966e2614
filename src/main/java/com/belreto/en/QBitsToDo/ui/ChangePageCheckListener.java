/*
 * Keeps checkToggle opposite to the box this listener watches. Checking the box unchecks the
 * toggle and stores View.GONE through setShowWhen, while unchecking it checks the toggle and
 * stores nothing.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.belreto.en.QBitsToDo.application.AppPreferences;

class ChangePageCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePageActivity activity;

    ChangePageCheckListener(ChangePageActivity actividad) {
        this.activity = actividad;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            activity.checkToggle.setChecked(false);
            AppPreferences.setShowWhen(View.GONE);
        }else{
            activity.checkToggle.setChecked(true);
        }
    }
}
