/*
 * Shows ListChild entries as vote_card tiles with a name and a Glide-loaded image, and marks the
 * tile the user has picked. Which pick counts depends on the team setting, which each bind reads
 * from AppPreferences. "1" compares against getIdPhotoFan and "2" against getIdPhotoFanFemenil. A
 * marked tile shows the icon and a background color. A tap on the image goes to a
 * VoteClickListener that holds the holder, item and bind position.
 */
package com.belreto.en.QBitsToDo.tigres.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.tigres.model.ListChild
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class VoteAdapter(
    var listItems: ArrayList<ListChild>,
    var context: Context
) : RecyclerView.Adapter<VoteAdapter.VoteViewHolder>() {

    override fun getItemCount(): Int {
        return listItems!!.size
    }

    override fun onBindViewHolder(holder: VoteViewHolder, position: Int) {
        val autor = listItems!!.get(position)
        holder!!.bind(autor, context, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VoteViewHolder {
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.vote_card, parent, false)
        return VoteViewHolder(view)
    }

    inner class VoteViewHolder(private val that: View) : RecyclerView.ViewHolder(that) {
        private val imageView: ImageView? = itemView?.findViewById<ImageView>(R.id.image)
        private val titleText: TextView? = itemView?.findViewById<TextView>(R.id.title)
        private val iconImage: ImageView? = itemView?.findViewById<ImageView>(R.id.icon)
        private val backgroundLayout: RelativeLayout? = itemView?.findViewById<RelativeLayout>(R.id.layoutFondo)

        fun bind(autor: ListChild, context: Context, position: Int) {
            titleText!!.text = autor.name

            // The same holder drawable serves as placeholder and error image, with full disk
            // caching. Loading into the view replaces the request from its previous bind.
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                .load(autor!!.image)
                .apply(
                    RequestOptions().error(R.drawable.ic_holder_tigre)
                        .placeholder(R.drawable.ic_holder_tigre)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
            requestBuilder.into(imageView!!)

            // A recycled card or a changed choice starts without the highlight.
            iconImage!!.visibility = View.GONE
            backgroundLayout!!.background = null
            // Any other setting value leaves every tile unmarked.
            if (AppPreferences.getTeamTigresGenero() == "1") {
                // id goes through toInt() before toString(), so the comparison uses its plain
                // integer text, such as "12", against the stored string. A mismatch leaves the
                // reset state in place.
                if (autor.id.toInt().toString() == AppPreferences.getIdPhotoFan()){
                    iconImage!!.visibility = View.VISIBLE
                    backgroundLayout!!.setBackgroundColor(ContextCompat.getColor(context, R.color.todo_tigres_4))
                }
            } else if(AppPreferences.getTeamTigresGenero() == "2"){
                if (autor.id.toInt().toString() == AppPreferences.getIdPhotoFanFemenil()){
                    iconImage!!.visibility = View.VISIBLE
                    backgroundLayout!!.setBackgroundColor(ContextCompat.getColor(context, R.color.todo_tigres_5))
                }
            }


            // The listener stores the position from this bind, along with the holder and the item.
            imageView!!.setOnClickListener(
                VoteClickListener(
                    this@VoteViewHolder,
                    context,
                    autor,
                    position
                )
            )
        }
    }

}
