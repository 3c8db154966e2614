package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

import com.belreto.en.QBitsToDo.ui.ClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a new ClickEvent to the default EventBus on every click, leaving the response to
 * subscribers. It holds no state, so one shared instance serves every view.
 */
final class BusEventClickListener implements View.OnClickListener {

    public static final BusEventClickListener INSTANCE = new BusEventClickListener();

    BusEventClickListener() {
    }

    public final void onClick(View view) {
        EventBus.getDefault().post(new ClickEvent());
    }
}
