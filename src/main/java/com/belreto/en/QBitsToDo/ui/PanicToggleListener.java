/*
 * Handles the panic switch. Turning it on posts PanicToggleEvent(true), then records the started
 * flag in AppPreferences and asks the fragment to refresh its panic state. Turning it off clears
 * the flag, posts PanicToggleEvent(false) and stops FloatingWidgetPanicService.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.events.PanicToggleEvent;
import com.belreto.en.QBitsToDo.services.FloatingWidgetPanicService;

import org.greenrobot.eventbus.EventBus;

class PanicToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;
        PanicToggleListener(SettingsFragment fragment)
        {
            this.fragment=fragment;
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if(isChecked)
            {
                EventBus.getDefault().post(new PanicToggleEvent(true));
                AppPreferences.markServicePanicStarted();
                // The refresh runs after the preference is written, so it sees the flag already
                // set.
                this.fragment.refreshPanicState();
            }else {

                // The off path clears the flag before posting its event, while the on path posts
                // before setting it.
                AppPreferences.clearServicePanicStarted();
                EventBus.getDefault().post(new PanicToggleEvent(false));
                Activity activity = fragment;
                Intent floatWidgetIntent = new Intent(activity, FloatingWidgetPanicService.class);
                // The service is only stopped here; the on path does not start it in this
                // listener.
                activity.stopService(floatWidgetIntent);

            }
        }
}
