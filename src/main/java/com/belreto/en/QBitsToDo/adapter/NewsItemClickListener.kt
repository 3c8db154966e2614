/*
 * Handles a tap on a news list row: taps are dropped while they fall inside a 2500 ms window
 * measured from the last accepted tap, whose time is kept on the adapter reached through the
 * holder's outer reference, so every row sharing that adapter shares one window. An accepted tap
 * opens a screen chosen from the item: a moduleId of 646 opens AnswerQuestionActivity, and any
 * other item is routed by actionType to the system viewer, WebviewActivity or
 * WebviewShortActivity. An unmatched actionType opens nothing.
 */
package com.belreto.en.QBitsToDo.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import lib.logging.core.Logger
import com.belreto.en.QBitsToDo.adapter.NewsMonarchAdapter.NewsViewHolder
import com.belreto.en.QBitsToDo.monarch.AnswerQuestionActivity
import com.belreto.en.QBitsToDo.monarch.WebviewActivity
import com.belreto.en.QBitsToDo.monarch.WebviewShortActivity
import com.belreto.en.QBitsToDo.tigres.model.ListItem

/**
 * One instance is bound per row; slide supplies every extra sent, and context is what starts each
 * activity.
 */
internal class NewsItemClickListener(private val holder: NewsViewHolder, private val slide: ListItem, private val context: Context) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignore clicks that arrive within 2.5 s of the last registered click
        if (now - holder.outer.mLastClickTime < 2500) {
            Logger.debug("Espere", "click")
        } else {
            // The time is stored before any launch is tried, so a tap with an unmatched actionType
            // still starts a new window.
            holder.outer.mLastClickTime = now
            if (slide.moduleId != 646) {
                if (slide.actionType == "WEBVIEWSYSTEM"){
                    // Hands the url to whatever app handles ACTION_VIEW; unlike the in-app
                    // screens, no FLAG_ACTIVITY_NEW_TASK is added to this intent.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(slide.url))
                    context.startActivity(i)
                }
                else {
                    // These are two separate checks rather than else-if, but since the strings
                    // differ at most one of them can match.
                    if (slide.actionType == "WEBVIEW") {
                        val i = Intent(context, WebviewActivity::class.java)
                        i.putExtra("titulo", slide.title)
                        i.putExtra("postUrl", slide.url)
                        i.putExtra("background", slide.background)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(i)
                    }
                    if (slide.actionType == "WEBVIEWSHORT"){
                        val i = Intent(context, WebviewShortActivity::class.java)
                        i.putExtra("titulo", slide.title)
                        i.putExtra("postUrl", slide.url)
                        i.putExtra("background", slide.background)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(i)
                    }
                }
            }
            else{
                // level carries the item's parentId, and internalModuleID is always sent as an
                // empty string from this path.
                val i = Intent(context, AnswerQuestionActivity::class.java)
                i.putExtra("level", slide.parentId)
                i.putExtra("titulo", slide.title)
                i.putExtra("from", "adapter")
                i.putExtra("internalModuleID", "")
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(i)
            }
        }
    }
}
