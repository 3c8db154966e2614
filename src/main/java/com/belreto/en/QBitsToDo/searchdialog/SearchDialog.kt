/*
 * Shows the items through an adapter that holds its own copy of the list, and refills that adapter
 * on each edit of the search field. The listener gets the position in the current, filtered list,
 * not in the original items.
 */
package com.belreto.en.QBitsToDo.searchdialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.belreto.en.QBitsToDo.searchdialog.model.SearchItem
import com.belreto.qbitsapp.todo.monarchleaders.R

/**
 * A dialog with a text field that filters the given items; picking one closes the dialog and hands
 * the item to the listener.
 */
class SearchDialog(activity: Activity?, private val items: List<SearchItem>, private val title: String) : Dialog(activity!!) {

    private var listener: OnSearchItemClickListener? = null

    init {
        setContentView(R.layout.dialog_search)
        findViewById<TextView>(R.id.search_title).text = title
        // The copy matters because clear and addAll below change the adapter's backing list, while
        // items stays whole as the source of every filter.
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, ArrayList(items))
        val list = findViewById<ListView>(R.id.search_list)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // Position indexes the filtered contents. For example, with filter "ab" over [abc, x,
            // xab], row 1 is xab, which is index 2 of items.
            listener?.onClick(position, adapter.getItem(position)!!)
        }
        findViewById<EditText>(R.id.search_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                adapter.clear()
                // Matching ignores case, and an empty text matches every item, so clearing the
                // field restores the full list.
                adapter.addAll(items.filter { it.toString().contains(s.toString(), true) })
            }
        })
    }

    /**
     * Replaces any earlier listener. With none set, a tap only closes the dialog.
     */
    fun setOnItemClickListener(listener: OnSearchItemClickListener) {
        this.listener = listener
    }
}
