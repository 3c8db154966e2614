/*
 * Binds TweetItem entries into layout_twitter_horizontal cards in the same way as TigreTvAdapter,
 * with two differences. The title text and image address come from the item's data, and the link
 * listeners receive the item's url instead of the holder. The share icon gets the context and the
 * whole item. The label, image and title each get the context and the url.
 */
package com.belreto.en.QBitsToDo.tigres.adapter

import android.content.Context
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

class TwitterAdapter(
    var listItems: ArrayList<TweetItem>,
    var context: Context
) : RecyclerView.Adapter<TwitterAdapter.TwitterViewHolder>() {

    override fun getItemCount(): Int {
        return listItems!!.size
    }

    override fun onBindViewHolder(holder: TwitterAdapter.TwitterViewHolder, position: Int) {
        val autor = listItems!!.get(position)
        holder!!.bind(autor, context, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TwitterAdapter.TwitterViewHolder {
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.layout_twitter_horizontal, parent, false)
        return TwitterViewHolder(view)
    }

    inner class TwitterViewHolder(private val that: View) : RecyclerView.ViewHolder(that) {
        private val shareImage: ImageView? = itemView?.findViewById<ImageView>(R.id.share)
        private val imageView: ImageView? = itemView?.findViewById<ImageView>(R.id.image)
        private val titleText: TextView? = itemView?.findViewById<TextView>(R.id.title)
        private val descText: TextView? = itemView?.findViewById<TextView>(R.id.desc)
        private val urlText: TextView? = itemView?.findViewById<TextView>(R.id.url)
        private val webView: WebView? = itemView?.findViewById<WebView>(R.id.webView)

        fun bind(autor: TweetItem, context: Context, position: Int) {
            // The title and the Glide image both come from data, while url, read once below, only
            // feeds the log and the three link listeners.
            val entry = autor.data
            titleText!!.text = entry.text
            urlText!!.text = context.resources.getString(R.string.shownote)

            val url = autor.url
            Logger.log("Url: $url")

            shareImage!!.setOnClickListener(
                TwitterShareClickListener(
                    context,
                    autor
                )
            )
            urlText!!.setOnClickListener(
                TwitterUrlClickListener(
                    context,
                    url
                )
            )


            // timestamp is read as milliseconds. The pattern gives an abbreviated weekday,
            // abbreviated month, two-digit day and four-digit year in the default locale.
            // capitalize then upper-cases the first letter of each space-separated word.
            val currentDate = Date()
            currentDate.setTime(autor.timestamp)
            // If formatting throws, the stack trace is printed and the rest of bind still runs, so
            // the image and listeners are still set.
            try {
                val result =
                    SimpleDateFormat("EE, MMM dd, yyyy").format(currentDate)
                        .let { WordUtils.capitalize(it) }
                descText!!.text = result
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The holder drawable shows while loading and on error. into() replaces any earlier
            // request on this view, so a recycled card drops the previous item's image.
            Glide.with(context)
                .load(autor.data.imageUrl)
                .apply(
                    RequestOptions().error(R.drawable.ic_holder_tigre)
                        .placeholder(R.drawable.ic_holder_tigre)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(imageView!!)

            imageView!!.setOnClickListener(
                TwitterImageClickListener(
                    context,
                    url
                )
            )

            titleText!!.setOnClickListener(
                TwitterTitleClickListener(
                    context,
                    url
                )
            )
        }
    }

}
