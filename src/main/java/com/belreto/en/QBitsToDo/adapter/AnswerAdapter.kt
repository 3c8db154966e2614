/*
 * Shows a list of ListItem entries, inflating one row layout per item and filling its text views
 * from that item. Each bind gives the row's clickable container a new AnswerClickListener built
 * from the view holder and the item. The holder exposes the enclosing adapter through outer. Rows
 * read listItems by index at bind time, so list changes appear only after the RecyclerView is told
 * to rebind.
 */
package com.belreto.en.QBitsToDo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.QBitsToDo.network.callback.ResponseCallback
import com.belreto.en.QBitsToDo.tigres.model.ListItem
import com.belreto.qbitsapp.todo.monarchleaders.R

class AnswerAdapter(
    var listItems: ArrayList<ListItem>,
    var context: Context,
    var callback: ResponseCallback
) : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {
    var mLastClickTime: Long = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // from the parent, while RecyclerView attaches the view itself.
        return AnswerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_answers_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.onBinTo(listItems[position], context,position)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val outer: AnswerAdapter get() = this@AnswerAdapter

        /**
         * findViewById returns null when the layout lacks the id, and the !! calls in binding turn
         * that into a crash on the first bind.
         */
        private val constraintLayout: LinearLayout? = itemView.findViewById(R.id.click)
        private val title: TextView? = itemView.findViewById(R.id.title)
        private val date: TextView? = itemView.findViewById(R.id.fecha)
        private val description: TextView? = itemView.findViewById(R.id.desc)
        private val name: TextView? = itemView.findViewById(R.id.name)


        fun onBinTo(
            item: ListItem,
            context: Context,
            position: Int
        ) {
            title!!.text = item.title
            date!!.text = item.title
            description!!.text = item.title
            name!!.text = item.name
            // A fresh listener on every bind keeps a recycled row pointing at the item it now
            // shows, not the one it held before.
            constraintLayout!!.setOnClickListener(
                AnswerClickListener(this,item)
            )
        }
    }
}
