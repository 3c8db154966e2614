/*
 * Binds TweetItem entries into layout_twitter_horizontal cards. Each card gets the item's title, a
 * fixed shownote label, a formatted date and an image that Glide loads from the item's url. Every
 * bind builds new listeners for the share icon, label, image and title. The share listener gets
 * the context and item, and the other three also get the holder.
 */
package com.belreto.en.QBitsToDo.tigres.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.logging.core.Logger
import com.belreto.en.QBitsToDo.tigres.model.TweetItem
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

class TigreTvAdapter(
    var listItems: ArrayList<TweetItem>,
    var ads: String,
    var context: Context
) : RecyclerView.Adapter<TigreTvAdapter.TigreTvViewHolder>() {

    override fun getItemCount(): Int {
        return listItems!!.size
    }

    override fun onBindViewHolder(holder: TigreTvViewHolder, position: Int) {
        val autor = listItems!!.get(position)
        holder!!.bind(autor, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TigreTvViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.layout_twitter_horizontal, parent, false)
        return TigreTvViewHolder(view)
    }

    /**
     * Returns 2 for position 0 and 1 for every other position. RecyclerView recycles holders only
     * within the same type, and onCreateViewHolder inflates the same layout for either value.
     */
    override fun getItemViewType(position: Int): Int {
        // The first item gets its own view type
        return if (position == 0) {
            2
        } else {
            1
        }
    }

    inner class TigreTvViewHolder(private val that: View) : RecyclerView.ViewHolder(that) {
        private val shareImage: ImageView? = itemView?.findViewById<ImageView>(R.id.share)
        private val imageView: ImageView? = itemView?.findViewById<ImageView>(R.id.image)
        private val titleText: TextView? = itemView?.findViewById<TextView>(R.id.title)
        private val descText: TextView? = itemView?.findViewById<TextView>(R.id.desc)
        private val urlText: TextView? = itemView?.findViewById<TextView>(R.id.url)
        private val webView: WebView? = itemView?.findViewById<WebView>(R.id.webView)

        fun bind(autor: TweetItem, context: Context, position: Int) {
            titleText!!.text = autor.title
            urlText!!.text = context.resources.getString(R.string.shownote)
            // Logs the same url that Glide loads below as the card image.
            Logger.log("Url: " + autor.url.toString())

            shareImage!!.setOnClickListener(
                TigreShareClickListener(
                    context,
                    autor
                )
            )

            urlText!!.setOnClickListener(
                TigreUrlClickListener(
                    this@TigreTvViewHolder,
                    context,
                    autor
                )
            )

            // Date.setTime reads timestamp as milliseconds since the epoch. Formatting uses the
            // device's default locale and time zone.
            val currentDate = Date()
            currentDate.setTime(autor.timestamp)
            // WordUtils.capitalize upper-cases the first letter of each space-separated word, so a
            // locale that prints lowercase abbreviations such as "lun." shows "Lun.". If
            // formatting throws, the stack trace is printed and bind goes on to the image and
            // listeners.
            try {
                val result =
                    WordUtils.capitalize(SimpleDateFormat("EE, MMM dd, yyyy").format(currentDate))
                descText!!.text = result
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // One holder drawable covers both loading and failure. DiskCacheStrategy.ALL keeps
            // both the downloaded data and the resized result on disk. Loading into the view
            // replaces any earlier request on it, so a recycled card does not keep the previous
            // item's image.
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                .load(autor.url)
                .apply(
                    RequestOptions().error(R.drawable.ic_holder_tigre)
                    .placeholder(R.drawable.ic_holder_tigre)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
            requestBuilder.into(imageView!!)

            // setOnClickListener replaces the listener from the last bind, so each tap acts on the
            // item the card now shows.
            imageView!!.setOnClickListener(
                TigreImageClickListener(
                    this@TigreTvViewHolder,
                    context,
                    autor
                )
            )
            titleText!!.setOnClickListener(
                TigreTitleClickListener(
                    this@TigreTvViewHolder,
                    context,
                    autor
                )
            )
        }
    }
}
