package com.belreto.en.QBitsToDo.tigres.adapter

import android.content.Context
import android.view.View
import com.belreto.en.QBitsToDo.tigres.model.TweetItem

/** Opens a video post's link in the browser (the link, the picture and the title of a row). */
class TigreUrlClickListener(holder: TigreTvAdapter.TigreTvViewHolder, context: Context, private val item: TweetItem) : View.OnClickListener {
    private val open = TwitterUrlClickListener(context, item.url)

    override fun onClick(v: View) {
        open.onClick(v)
    }
}

typealias TigreImageClickListener = TigreUrlClickListener
typealias TigreTitleClickListener = TigreUrlClickListener
