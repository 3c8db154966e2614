package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import android.view.View

/**
 * Abre en un WebView la noticia del segundo ícono.
 */

internal class NewsIconClickListener(private val activity: HomeMonarchActivity) : View.OnClickListener {

    /**
     * On click.
     *
     * @param view the view
     */
    override fun onClick(view: View) {
        val intent = Intent(activity.context, WebviewShortActivity::class.java)
        // Index 1 is the second icon, so iconList must already hold at least two entries or this
        // throws IndexOutOfBoundsException.
        intent.putExtra("titulo", HomeMonarchActivity.getIconList()[1].title)
        intent.putExtra("postUrl", HomeMonarchActivity.getIconList()[1].postUrl)
        intent.putExtra("background", HomeMonarchActivity.getIconList()[1].background)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)

    }
}
