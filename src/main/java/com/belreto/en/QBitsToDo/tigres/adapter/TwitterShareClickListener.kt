/*
 * Shares a post's link as plain text: each tap builds an ACTION_SEND intent carrying the url as
 * EXTRA_TEXT and shows it through the system chooser.
 */
package com.belreto.en.QBitsToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.belreto.en.QBitsToDo.tigres.model.TweetItem

/** Shares a post's link through the system's share sheet. */
class TwitterShareClickListener(private val context: Context, private val item: TweetItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, item.url)
        // A null chooser title leaves the system's default heading.
        context.startActivity(Intent.createChooser(intent, null))
    }
}

typealias TigreShareClickListener = TwitterShareClickListener
