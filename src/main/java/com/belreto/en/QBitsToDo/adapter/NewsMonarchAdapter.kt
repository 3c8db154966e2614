/*
 * Shows ListItem images loaded through Glide, each with a count badge. Binding the item whose id
 * is 646 stores its parentId through AppPreferences.setMonarch. It then reads the completed
 * activities from the local database and shows their count in the badge, or hides the badge when
 * there are none. Every other row hides its badge. Image taps go to a NewsItemClickListener built
 * from the holder, the item and the context.
 */
package com.belreto.en.QBitsToDo.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.data.local.ActivityTable
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.Activity
import com.belreto.en.QBitsToDo.tigres.model.ListItem
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class NewsMonarchAdapter(
    var listItems: ArrayList<out ListItem>,
    var context: Context
) : RecyclerView.Adapter<NewsMonarchAdapter.NewsViewHolder>() {
    var mLastClickTime: Long = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        return NewsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_news_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.onBinTo(listItems[position], context, position)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val outer: NewsMonarchAdapter get() = this@NewsMonarchAdapter

        private val image: ImageView? = itemView.findViewById(R.id.imagen)
        private val badge: TextView? = itemView.findViewById(R.id.badge)


        fun onBinTo(
            item: ListItem,
            context: Context,
            position: Int
        ) {
            Log.d("Item", "Item: ${item.name}")
            val requestOptions = RequestOptions()
            // no_image is shown while the image loads and again if the load fails, with Glide's
            // automatic disk caching.
            requestOptions.error(R.drawable.no_image).placeholder(R.drawable.no_image).diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC)
            Glide.with(context).load(item.imageUrl).apply(requestOptions).into(image!!)
            val ql = item.id
            if (ql==646){
                // A null parentId makes the !! throw a NullPointerException during bind.
                AppPreferences.setMonarch(item.parentId?.toInt()!!)
                val activityDao: ActivityTable = LocalDatabase.activities()
                val listActivities: List<Activity> = activityDao.getAllCompleted()
                // The badge shows the number of completed activities, for example "3" for three.
                if (listActivities.isNotEmpty()) {
                    badge!!.visibility = View.VISIBLE
                    badge.text = listActivities.size.toString()
                }else{
                    badge!!.visibility = View.GONE
                }

            }else{
                // The explicit GONE keeps a recycled view that last showed the 646 row from
                // carrying its count over.
                badge!!.visibility = View.GONE
            }

            image.setOnClickListener(
                NewsItemClickListener(this,item,context)
            )
        }
    }
}
