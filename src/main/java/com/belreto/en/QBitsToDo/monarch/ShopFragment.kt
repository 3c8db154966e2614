package com.belreto.en.QBitsToDo.monarch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.belreto.en.QBitsToDo.utils.WebViewHelper
import com.belreto.qbitsapp.todo.monarchleaders.R

/**
 * Shows a web page in a WebView and hides the search and add-contacts menu items.
 */
class ShopFragment : Fragment() {

    //Views
    var webView: WebView? = null
    var progressBar: ProgressBar? = null

    //Override method called when a Fragment is created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  This fragment has options menu to display
        setHasOptionsMenu(true)
    }

    //Initialize the contents of the Fragment's standard options menu.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        //Empty the action bar menu layout
        menu.clear()
        inflater.inflate(R.menu.menu_contactos, menu)
        val item = menu.findItem(R.id.action_search)
        item.isVisible = false
        val item1 = menu.findItem(R.id.action_addcontacts)
        item1.isVisible = false

    }

    //Prepare the Screen's standard options menu to be displayed prior to options menu is shown
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hidden again each time the menu is about to show, not only when it is created.
        val item = menu.findItem(R.id.action_search)
        item.isVisible = false
        val item1 = menu.findItem(R.id.action_addcontacts)
        item1.isVisible = false

    }

    //Called to have the fragment instantiate its user interface view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Indicate that the fragment has options menu to display
        setHasOptionsMenu(true)
        // Failures in setup or loading are printed only. The inflated view is still returned,
        // possibly with no page loaded.
        val v = inflater.inflate(R.layout.shop_webview, container, false)
        try {
            //Find the WebView and ProgressBar
            webView = v.findViewById(R.id.webView)
            progressBar = v.findViewById(R.id.progressBar)
            val fb = WebViewHelper()
            // Throws when the fragment is detached; the catch below absorbs it.
            val context = activity!!
            fb.setup(webView, context, progressBar)
            //Check if iconList has a second element
            if (HomeMonarchActivity.getIconList().size > 1) {
                //Load the url of the second element
                webView!!.loadUrl(HomeMonarchActivity.getIconList()[1].url)
            } else {
                //Load www.google.com
                webView!!.loadUrl("https://www.google.com")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return v
    }


}
