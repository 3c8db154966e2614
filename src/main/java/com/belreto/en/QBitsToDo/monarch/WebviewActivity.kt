/*
 * Builds an in-app web page from the launching intent's extras. It sets the toolbar title and an
 * optional root background, lets subclasses hide the toolbar through showsBar, and loads postUrl
 * into a WebView prepared by WebViewHelper. The Up arrow closes the screen.
 */
package com.belreto.en.QBitsToDo.monarch

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.QBitsToDo.utils.WebViewHelper
import com.belreto.qbitsapp.todo.monarchleaders.R

/**
 * A news page inside the app: extras titulo (toolbar title), postUrl (the page) and background
 * (colour behind the page, "#RRGGBB").
 */
open class WebviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("titulo")
        val background = intent.getStringExtra("background")
        // A missing or empty extra keeps the layout's own background. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, so a malformed value ends
        // onCreate.
        if (!background.isNullOrEmpty()) {
            findViewById<View>(R.id.webview_root).setBackgroundColor(Color.parseColor(background))
        }
        // Because the title was set on this toolbar through setSupportActionBar, hiding the
        // toolbar also hides the title.
        toolbar.visibility = if (showsBar()) View.VISIBLE else View.GONE
        val webView = findViewById<WebView>(R.id.webView)
        WebViewHelper().setup(webView, this, findViewById<ProgressBar>(R.id.progressBar))
        // A missing postUrl loads an empty string rather than passing null.
        webView.loadUrl(intent.getStringExtra("postUrl") ?: "")
    }

    /** The short form shows the page alone. */
    protected open fun showsBar(): Boolean = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
