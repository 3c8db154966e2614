/*
 * Shows which place and zone a reservation is for, reading both from the fragment arguments.
 */
package com.belreto.en.QBitsToDo.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belreto.en.QBitsToDo.qbits.model.place
import com.belreto.qbitsapp.todo.monarchleaders.R

/** The reservation side of a place's screen: the place and the zone asked for (arguments). */
class ReservarFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reservar, container, false)
        // requireArguments throws if the fragment has no arguments. A missing "place" only leaves
        // the name blank, because null text shows as empty.
        val place = requireArguments().getParcelable<place>("place")
        view.findViewById<TextView>(R.id.reservar_place).text = place?.name
        // A missing "zona" likewise leaves this field empty.
        view.findViewById<TextView>(R.id.reservar_zona).text = requireArguments().getString("zona")
        return view
    }
}
