/*
 * Bottom sheet that shows a title and a description taken from a JSON array passed in as a string.
 * newInstance stores the string in the arguments bundle; onCreate parses it into fields, and
 * onCreateView binds the title and description and wires the close and document icons to listener
 * objects. title, uuid and from have private setters, so other code can read them but only this
 * class assigns them.
 */
package com.belreto.en.QBitsToDo.monarch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belreto.en.QBitsToDo.gasstations.util.GasStationsUtils
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONArray

class BottomMonarchFragment: BottomSheetDialogFragment() {
    private var dataJson: String = ""
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        MonarchBottomSheetCallback2()
    var title: String = ""
        private set
    private var description: String = ""
    var uuid: String = ""
        private set
    private var date: String = ""
    private var url: String = ""
    var from: String = ""
        private set
    private var placeholder: String = ""
    private var util = GasStationsUtils()

    companion object {
        // Replaced by every newInstance call, so it refers to the most recently created sheet;
        // before the first call it holds a fragment with no arguments.
        var instance: BottomMonarchFragment = BottomMonarchFragment()
        fun newInstance(data: String): BottomMonarchFragment {
            instance = BottomMonarchFragment()
            val args = Bundle()
            args.putString("data", data)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both assertions throw if the fragment was created without newInstance or without a
        // "data" string.
        dataJson = arguments!!.getString("data")!!
        // The array needs at least seven elements, because index 6 is read; a shorter array makes
        // getString throw JSONException.
        val json = JSONArray(dataJson)
        title = json.getString(0)
        description = json.getString(1)
        uuid = json.getString(2)
        date = json.getString(3)
        // Index 4 is skipped, so for ["T","D","U","DT","X","L","F"] the sheet keeps "L" as url and
        // "F" as from, and "X" is ignored.
        url = json.getString(5)
        from = json.getString(6)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.bottom_monarch, container, false)
        val closeImag: ImageView? = view.findViewById<View>(R.id.close) as ImageView?
        val badge_textview: TextView = view.findViewById<View>(R.id.badge) as TextView

        // The badge text is reset to "0" and the badge is hidden, so it never shows on this sheet.
        badge_textview!!.text = "0";
        badge_textview.visibility = View.GONE
        val title_textView = view.findViewById<View>(R.id.title) as TextView
        title_textView.text = title
        val description_textview = view.findViewById<View>(R.id.description_textview) as TextView
        description_textview.text = description

        // The close icon gets the shared INSTANCE listener, while the document icon below gets a
        // new listener that holds this fragment.
        closeImag!!.setOnClickListener(BottomMonarchRefreshListener.INSTANCE)

        view.findViewById<ImageView>(R.id.documento).setOnClickListener(BottomMonarchAnswerClickListener(this));

        return view
    }
    /**
     * Lets code that holds the fragment close the sheet without calling dismiss itself.
     */
    fun dismissSheet() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
