/*
 * Mirrors a toggle's state into preferences through setShowHome each time the state changes:
 * turning it on stores 9 and turning it off stores 0.
 */
package com.belreto.en.QBitsToDo.ui;

import android.widget.CompoundButton;

import com.belreto.en.QBitsToDo.application.AppPreferences;

class ChangePageToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePageActivity activity;

    ChangePageToggleListener(ChangePageActivity actividad) {
        this.activity = actividad;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            AppPreferences.setShowHome(9);
        }else{
            AppPreferences.setShowHome(0);
        }
    }
}
