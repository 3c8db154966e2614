/*
 * Lists only the categories that hold at least one item, in a vertical RecyclerView under a themed
 * toolbar. The locale is set in two steps: attachBaseContext picks English or Spanish from
 * AppPreferences before any resource is read, and onCreate later passes the language stored in
 * Paper to LocaleHelper.updateResources. Category rows come from LocalDatabase and are filtered by
 * count. They are then handed to ListCategoryAdapter together with a CategoryResultCallback bound
 * to this activity, which receives row results. Both Back and the toolbar home arrow close the
 * screen.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.QBitsToDo.adapter.ListCategoryAdapter
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.CategoryItem
import com.belreto.en.QBitsToDo.temas.ThemeApplier
import com.belreto.en.QBitsToDo.ui.SpacingItemDecoration
import com.belreto.en.QBitsToDo.utils.DialogUtils
import com.belreto.qbitsapp.todo.monarchleaders.R
import io.paperdb.Paper

class ListCategoriesActivity : AppCompatActivity() {
    /**
     * Wraps the base context before any resource is loaded: "en" when AppPreferences.isLanguage()
     * is false, "es" when it is true.
     */
    override fun attachBaseContext( newBase:  Context?) {
        if (!AppPreferences.isLanguage()) {
            super.attachBaseContext( LocaleHelper.setLocale(newBase, "en"))
        } else {
            super.attachBaseContext( LocaleHelper.setLocale(newBase, "es"))
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_categories)

        // language
        Paper.init(this)
        // Paper.init on the line above must run before book() is used. If the "language" key was
        // never written, the read gives null, and that value goes to LocaleHelper as is.
        val language = Paper.book().read<String>("language")
        LocaleHelper.updateResources( this, language)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val layoutfondo = findViewById<LinearLayout>(R.id.fondo)
        val title = findViewById<TextView>(R.id.bartitle)
        //*** Configuracion del ActionBar
        setSupportActionBar(toolbar)
        // supportActionBar exists only after setSupportActionBar(toolbar), so this call has to
        // stay below it.
        DialogUtils.setupActionBar(supportActionBar)
        title.text = resources.getString(R.string.history)
        // theme
        ThemeApplier(toolbar, layoutfondo, 1)
        DialogUtils.setupDialogs(this)
//--------------------------------------------------------------------
        //Filtrar las categorias que tienen elementos
        //--------------------------------------------------------------------
        val activitiesda =  ArrayList<CategoryItem>()

        // A category is kept only when its count is above zero. For example, counts 3, 0 and 1
        // give a list of two rows, and a zero or negative count is dropped.
        val categoryDa = LocalDatabase.categories()
        for(item in categoryDa.allCategoriesDetail){
            if(item.count > 0){
                activitiesda.add(item)
            }
        }

        //--------------------------------------------------------------
        //Configuracion y asignacion del recyclerView
        //--------------------------------------------------------------
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerCategory)
        // Tells RecyclerView that its own size does not depend on the adapter contents, so item
        // changes do not force the whole view to be measured again.
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // Row spacing comes from SpacingItemDecoration. It is added once for each onCreate, so
        // each new instance of the activity gets one decoration.
        val itemDecoration = SpacingItemDecoration(this)
        recyclerView.addItemDecoration(itemDecoration)
        //--------------------------------------------------------------
        //Inicializamos el adapter para poblar el recyclerView
        //--------------------------------------------------------------
        val adapter = ListCategoryAdapter(
            activitiesda,
            this@ListCategoriesActivity,
            CategoryResultCallback(this)
        )
        //--------------------------------------------------------------
        // Asignar el adapter con el recyclerView
        //--------------------------------------------------------------
        recyclerView.adapter = adapter
    }

    /**
     * The item is asserted non-null. The home arrow finishes the activity, and every item, home
     * included, still reaches the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home){
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
