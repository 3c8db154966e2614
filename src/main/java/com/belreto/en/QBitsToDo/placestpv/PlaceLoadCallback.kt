/*
 * Handles a place request made through ApiClient: both outcomes hide the progress dialog, a
 * failure is shown as a toast, and a success stores the place on the host activity and builds the
 * screen. The static ReservationActivityLand.type picks a MenuFragment for ORDN and FLWR, and
 * otherwise the reservation controls and a ReservarFragment. Gallery, logo and header animation
 * are set up after either branch.
 */
package com.belreto.en.QBitsToDo.placestpv

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.en.QBitsToDo.qbits.model.Galery
import com.belreto.en.QBitsToDo.qbits.model.place
import com.belreto.en.QBitsToDo.reservation.MenuFragment
import com.belreto.en.QBitsToDo.reservation.ReservarFragment
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * host is also read by HistoryClickListener and FadeOutAnimationListener, which receive this
 * callback rather than the activity.
 */
class PlaceLoadCallback internal constructor(internal val host: ReservationHolder) : ApiClient.ResponseCallback {

    override fun onFailed(message: String) {
        host.activity.hidePDialog()
        Toast.makeText(host.activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(obj: Any) {
        host.activity.hidePDialog()

        // The cast throws if obj is not a place; placeAux is set first because the preferences and
        // fragment arguments below read it.
        val placeResponse = obj as place
        host.activity.placeAux = placeResponse
        AppPreferences.setPinDocuments(host.activity.placeAux!!.pin)
        AppPreferences.setNamePlace(host.activity.placeAux!!.name)

        // Example: type ORDN or FLWR takes the menu branch; null or any other string takes the
        // reservation branch.
        if (ReservationActivityLand.type == "ORDN" || ReservationActivityLand.type == "FLWR") {
            val PlacesPagerFragmentED = MenuFragment()
            val arguments = Bundle()

            // Pass data to the fragment
            arguments.putString("placeId", host.activity.intent.extras!!.getString("placeId"))
            arguments.putParcelable("place", host.activity.placeAux)
            arguments.putInt("origenAccess", ReservationActivityLand.origenAccess)
            arguments.putString("type", ReservationActivityLand.type)
            arguments.putBoolean("isClient", host.activity.isClient)

            PlacesPagerFragmentED.arguments = arguments

            // add with commitAllowingStateLoss still commits after the activity has saved its
            // state, and the fragment does not go on the back stack.
            host.activity.supportFragmentManager.beginTransaction().add(R.id.fragment_place, PlacesPagerFragmentED).commitAllowingStateLoss()
        } else {
            host.activity.info!!.setImageDrawable(host.activity.resources.getDrawable(R.drawable.ic_information_varian_white))
            host.activity.servicios!!.setTextColor(host.activity.resources.getColor(R.color.white))
            host.activity.reservar!!.setTextColor(host.activity.resources.getColor(R.color.todo_blue_toolbar))
            host.activity.reser!!.visibility = View.GONE
            host.activity.reservar!!.startAnimation(host.activity.animFadein)
            host.activity.personas!!.visibility = View.VISIBLE
            host.activity.zona!!.visibility = View.VISIBLE
            host.activity.fecha!!.visibility = View.VISIBLE
            host.activity.historial!!.visibility = View.VISIBLE
            // historial gets its click listener only in this branch.
            host.activity.historial!!.setOnClickListener(HistoryClickListener(this))
            val fragReservar = ReservarFragment()

            val bReservar = Bundle()
            bReservar.putString("placeId", host.activity.intent.extras!!.getString("placeId"))
            bReservar.putString("coordenadas", host.activity.intent.extras!!.getString("coordenadas"))
            bReservar.putParcelable("place", host.activity.placeAux)
            bReservar.putString("type", ReservationActivityLand.type)
            bReservar.putString("zona", host.activity.intent.extras!!.getString("zona"))
            fragReservar.arguments = bReservar

            val transactionReservar = host.activity.supportFragmentManager.beginTransaction()
            transactionReservar.replace(R.id.fragment_place, fragReservar)
            // Back undoes this replace.
            transactionReservar.addToBackStack(null)
            transactionReservar.commit()
        }

        // galeryList feeds the slider check below and HistoryClickListener.
        host.activity.galeryList = placeResponse.galery as ArrayList<Galery>

        // Cancelling any earlier load into logo_empresa keeps a slower one from overwriting this
        // logo; icon_warning shows until the new image arrives.
        Picasso.with(host.activity).cancelRequest(host.activity.logo_empresa)
        Picasso.with(host.activity).load(placeResponse.logo).placeholder(R.drawable.icon_warning).into(host.activity.logo_empresa)
        val animFadeIn = AnimationUtils.loadAnimation(host.activity, R.anim.fade_in)
        host.activity.top!!.startAnimation(animFadeIn)
        // The listener is attached after the animation starts; FadeOutAnimationListener runs when
        // the fade-in ends.
        animFadeIn.setAnimationListener(FadeOutAnimationListener(this))

        if (host.activity.galeryList!!.size > 0) {
            try {

                // Any exception from startSlider is swallowed, so the rest of the screen stays
                // usable.
                host.activity.startSlider()
            } catch (e: Exception) {
                // slider failures are ignored
            }

        }
    }
}
