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
        // Index 1 is the second icon; before two icons are loaded the tap does nothing.
        if (HomeMonarchActivity.getIconList().size < 2) return
        val intent = Intent(activity.context, WebviewShortActivity::class.java)
        intent.putExtra("titulo", HomeMonarchActivity.getIconList()[1].title)
        intent.putExtra("postUrl", HomeMonarchActivity.getIconList()[1].postUrl)
        intent.putExtra("background", HomeMonarchActivity.getIconList()[1].background)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)

    }
}
