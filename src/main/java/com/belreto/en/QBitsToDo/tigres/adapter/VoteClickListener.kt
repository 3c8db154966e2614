package com.belreto.en.QBitsToDo.tigres.adapter

import android.content.Context
import android.view.View
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.tigres.model.ListChild

/** Saves the tapped photo as the fan photo of the chosen team (1 men's, 2 women's) and redraws the cards. */
class VoteClickListener(
    private val holder: VoteAdapter.VoteViewHolder,
    private val context: Context,
    private val item: ListChild,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val id = item.id.toInt().toString()
        if (AppPreferences.getTeamTigresGenero() == "2") {
            AppPreferences.setIdPhotoFanFemenil(id)
        } else {
            AppPreferences.setIdPhotoFan(id)
        }
        holder.bindingAdapter?.notifyDataSetChanged()
    }
}
