/*
 * Opens HistoryReservasActivity for the loaded place, passing the gallery list, logo and placeId
 * read from the host activity.
 */
package com.belreto.en.QBitsToDo.placestpv

import android.content.Intent
import android.view.View

import com.belreto.en.QBitsToDo.qbits.HistoryReservasActivity

internal class HistoryClickListener(private val presenter: PlaceLoadCallback) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(presenter.host.activity, HistoryReservasActivity::class.java)
        intent.putParcelableArrayListExtra("galery", presenter.host.activity.galeryList)
        // placeAux must already be set; PlaceLoadCallback.onFinished stores it before attaching
        // this listener.
        intent.putExtra("logo", presenter.host.activity.placeAux!!.logo)
        intent.putExtra("placeId", presenter.host.activity.placeAux!!.placeId)
        presenter.host.activity.startActivity(intent)
    }
}
