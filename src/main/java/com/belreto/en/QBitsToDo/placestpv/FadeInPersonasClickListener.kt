/*
 * Replays the activity's fade-in on personas and posts a PlaceRefreshEvent to the default
 * EventBus.
 */
package com.belreto.en.QBitsToDo.placestpv

import android.view.View

import com.belreto.en.QBitsToDo.qbits.events.PlaceRefreshEvent

import org.greenrobot.eventbus.EventBus

internal class FadeInPersonasClickListener(private val activity: ReservationActivityLand) : View.OnClickListener {

    override fun onClick(view: View?) {
        // personas must already be set, or this throws.
        activity.personas!!.startAnimation(activity.animFadein)
        EventBus.getDefault().post(PlaceRefreshEvent())
    }
}
