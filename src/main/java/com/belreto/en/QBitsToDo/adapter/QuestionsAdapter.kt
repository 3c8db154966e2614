/*
 * Lists Activity records, each row showing the title, the start date reformatted for display and
 * the description to show, with the name view hidden. AppPreferences.isLanguage picks both the
 * parser locale and the display locale on every bind. When it is false both are US English, and
 * when it is true both are Spanish (Mexico). Row taps go to a QuestionClickListener built from the
 * holder and the activity.
 */
package com.belreto.en.QBitsToDo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.model.Activity
import com.belreto.en.QBitsToDo.network.callback.ResponseCallback
import com.belreto.qbitsapp.todo.monarchleaders.R
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class QuestionsAdapter(
    var listItems: List<Activity>,
    var context: Context,
    var callback: ResponseCallback
) : RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder>() {
    var mLastClickTime: Long = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return QuestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_questions_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.bind(listItems[position], context,position)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val outer: QuestionsAdapter get() = this@QuestionsAdapter

        private val constraintLayout: LinearLayout? = itemView.findViewById(R.id.click)
        private val title: TextView? = itemView.findViewById(R.id.title)
        private val date: TextView? = itemView.findViewById(R.id.fecha)
        private val description: TextView? = itemView.findViewById(R.id.desc)
        private val name: TextView? = itemView.findViewById(R.id.name)


        fun bind(
            item: Activity,
            context: Context,
            position: Int
        ) {
            var format: SimpleDateFormat
            // The locale affects day and month names and the AM/PM marker in the displayed text;
            // the parse pattern is numeric apart from its literals.
            if (!AppPreferences.isLanguage()){
                format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            }else{
                format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("es","MX"))
            }

            var formatter: SimpleDateFormat
            if (!AppPreferences.isLanguage()){
                formatter = SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a", Locale.US)
            }else{
                formatter = SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a", Locale("es","MX"))
            }
            // The trailing Z is a quoted literal in the pattern, so setting GMT here makes the
            // string read as UTC. The display formatter keeps the device zone, so a start of
            // 14:30:00.000Z shows as 08:30 AM on a device six hours behind GMT.
            format.timeZone = TimeZone.getTimeZone("GMT")
            // parse throws a ParseException when the start date does not match the pattern
            // exactly, for example when the milliseconds part is missing.
            val newFormat: Date = format.parse(item.getStartDate())
            title!!.text = item.getTitle()
            // WordUtils.capitalize uppercases the first letter of each whitespace-separated word.
            // This mainly changes Spanish output, where day and month abbreviations come out
            // lowercase.
            date!!.text = WordUtils.capitalize(formatter.format(newFormat))
            description!!.text =item.getDescriptionToShow()
            // The name view is hidden on every bind, so recycled rows never show it.
            name!!.visibility = View.GONE
            constraintLayout!!.setOnClickListener(
                QuestionClickListener(this,item)
            )
        }
    }
}
