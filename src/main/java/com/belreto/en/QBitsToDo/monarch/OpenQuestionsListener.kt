package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import android.view.View

internal class OpenQuestionsListener(private val activity: HomeMonarchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The level comes from the first news icon and the title from the second; with fewer the
        // tap does nothing.
        if (HomeMonarchActivity.getIconList().size < 2) return
        val intent = Intent(activity.context!!, QuestionsActivity::class.java)
        val level: Int = HomeMonarchActivity.getIconList()[0].newsLevel
        intent.putExtra("level", level)
        val titulo = HomeMonarchActivity.getIconList()[1].newsTitle
        intent.putExtra("titulo", titulo)
        activity.startActivity(intent)
    }

}
