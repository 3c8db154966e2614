package com.belreto.en.QBitsToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens a post's link in the browser (the link, the picture and the title of a tweet row). */
class TwitterUrlClickListener(private val context: Context, private val url: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

typealias TwitterImageClickListener = TwitterUrlClickListener
typealias TwitterTitleClickListener = TwitterUrlClickListener
