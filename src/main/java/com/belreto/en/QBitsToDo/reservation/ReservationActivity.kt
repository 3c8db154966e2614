/*
 * Loads one place by id and shows it. onCreate reads the launch extras, binds the views and wires
 * the people and zone rows. It then puts up a blocking progress dialog and asks ApiClient for the
 * place, through a callback built around this activity. startSlider cycles galeryList on the main
 * thread, and onDestroy stops that cycle and closes the dialog.
 */
package com.belreto.en.QBitsToDo.reservation

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.en.QBitsToDo.placestpv.FadeInPersonasClickListener
import com.belreto.en.QBitsToDo.placestpv.FadeInZonaClickListener
import com.belreto.en.QBitsToDo.placestpv.PlaceLoadCallback
import com.belreto.en.QBitsToDo.placestpv.ReservationHolder
import com.belreto.en.QBitsToDo.qbits.model.Galery
import com.belreto.en.QBitsToDo.qbits.model.place
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * A place's screen: its logo and gallery, then its menu (orders, type ORDN/FLWR) or its
 * reservation form. Extras: placeId, type, origenAcces, coordenadas, zona.
 */
class ReservationActivity : AppCompatActivity() {
    var top: View? = null
    var info: ImageView? = null
    var servicios: TextView? = null
    var reservar: TextView? = null
    var reser: View? = null
    var personas: View? = null
    var zona: View? = null
    var fecha: View? = null
    var historial: View? = null
    lateinit var logo_empresa: ImageView
    private var slider: ImageView? = null
    lateinit var animFadein: Animation
    var placeAux: place? = null
    var galeryList: ArrayList<Galery>? = null
    var isClient = true
    private var pDialog: ProgressDialog? = null
    private val sliderHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation)
        // Written to the companion object, so the value is shared process-wide and the last screen
        // opened wins. A missing extra becomes "".
        type = intent.getStringExtra("type") ?: ""
        // The key is read as spelled, "origenAcces"; a missing extra gives 0.
        origenAccess = intent.getIntExtra("origenAcces", 0)
        isClient = intent.getBooleanExtra("isClient", true)
        top = findViewById(R.id.top)
        info = findViewById(R.id.info)
        servicios = findViewById(R.id.servicios)
        reservar = findViewById(R.id.reservar)
        reser = findViewById(R.id.reser)
        personas = findViewById(R.id.personas)
        zona = findViewById(R.id.zona)
        fecha = findViewById(R.id.fecha)
        historial = findViewById(R.id.historial)
        logo_empresa = findViewById(R.id.logo_empresa)
        slider = findViewById(R.id.slider)
        animFadein = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        // The !! calls need the layout to define personas and zona; otherwise onCreate throws
        // here.
        personas!!.setOnClickListener(FadeInPersonasClickListener(this))
        zona!!.setOnClickListener(FadeInZonaClickListener(this))

        // Indeterminate and not cancelable, so the dialog stays up until hidePDialog dismisses it.
        pDialog = ProgressDialog.show(this, "", getString(R.string.title_progres_espere), true, false)
        ApiClient.getInstance().getPlace(intent.getStringExtra("placeId"), PlaceLoadCallback(ReservationHolder(this)))
    }

    /**
     * Does nothing when the dialog is absent or already hidden, so calling it more than once, as
     * onDestroy does, is allowed.
     */
    fun hidePDialog() {
        if (pDialog != null && pDialog!!.isShowing) {
            pDialog!!.dismiss()
        }
    }

    /** Shows the gallery's pictures in turn, one every 4 s. */
    fun startSlider() {
        showSlide(0)
    }

    /**
     * Stops when galeryList is null or empty, or when the activity is finishing. The index keeps
     * growing and is wrapped by the list size: with 3 pictures, indexes 0, 1, 2, 3, 4 show
     * pictures 0, 1, 2, 0, 1.
     */
    private fun showSlide(index: Int) {
        val list = galeryList ?: return
        if (isFinishing || list.isEmpty()) {
            return
        }
        Picasso.with(this).load(list[index % list.size].url).into(slider)
        // Each call posts exactly one follow-up 4000 ms later on the main looper, so each
        // startSlider call runs a single chain.
        sliderHandler.postDelayed({ showSlide(index + 1) }, 4000)
    }

    override fun onDestroy() {
        // Removes every pending slide first, so no queued showSlide runs after the activity is
        // destroyed.
        sliderHandler.removeCallbacksAndMessages(null)
        hidePDialog()
        super.onDestroy()
    }

    /**
     * Static through the companion, so these values outlive any one activity and are overwritten
     * by the next onCreate.
     */
    companion object {
        /** Order type of the open place (ORDN, FLWR or a reservation). */
        var type = ""
        var origenAccess = 0
    }
}
