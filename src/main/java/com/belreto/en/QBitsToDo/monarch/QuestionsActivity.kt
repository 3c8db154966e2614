/*
 * Shows the completed activities in a vertical list and dismisses an open bottom sheet whenever a
 * DataEvent arrives on the EventBus. onCreate reads the "level" extra, wraps LocalDatabase's
 * completed activities in a QuestionsAdapter with a QuestionsRequestCallback bound to this
 * activity, and attaches the adapter. The bus registration is taken in onStart and released in
 * onDestroy. bottomMonarchFragment is internal, so code elsewhere in the module may assign it;
 * this class only reads it when an event arrives.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.QBitsToDo.adapter.QuestionsAdapter
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.gasstations.util.GasStationsUtils
import com.belreto.en.QBitsToDo.model.DataEvent
import com.belreto.en.QBitsToDo.temas.ThemeApplier
import com.belreto.en.QBitsToDo.tigres.model.ListItem
import com.belreto.en.QBitsToDo.utils.DialogUtils
import com.belreto.qbitsapp.todo.monarchleaders.R
import io.paperdb.Paper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionsActivity : AppCompatActivity() {
    /**
     * Null until onCreate sets it to this activity.
     */
    private var currentActivity: QuestionsActivity? = null
    internal var bottomMonarchFragment: BottomMonarchFragment? = null
    /**
     * Holds 0 until onCreate replaces it with the "level" extra.
     */
    private var level: Int? = 0

    // Create a new instance of our utility class
    private val gasStationsUtils = GasStationsUtils()
    private var listItems = arrayListOf<ListItem>()
    /**
     * Runs before onCreate, so the chosen locale is already in place when the layout and strings
     * load.
     */
    override fun attachBaseContext( newBase:  Context?) {
        if (!AppPreferences.isLanguage()) {
            super.attachBaseContext( LocaleHelper.setLocale(newBase, "en"))
        } else {
            super.attachBaseContext( LocaleHelper.setLocale(newBase, "es"))
        }
    }

    //Action when press back button
    override fun onBackPressed(){
        super.onBackPressed()
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        // language
        Paper.init(this)
        // The Paper key is read after init. A missing key gives null, which is passed to
        // LocaleHelper unchanged.
        val language = Paper.book().read<String>("language")
        LocaleHelper.updateResources( this, language)

        //Traer elemento de la configuracion
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // The toolbar must become the support action bar before DialogUtils configures
        // supportActionBar.
        setSupportActionBar(toolbar)
        //*** Configuracion del ActionBar
        DialogUtils.setupActionBar(supportActionBar)
        DialogUtils.setupDialogs(this)
//        title
        toolbar.title = resources.getString(R.string.questions)

        currentActivity = this

        // theme
        ThemeApplier(toolbar, 5)

        val bundle = intent.extras
        // The extras are asserted non-null, so starting this screen without extras throws. When
        // extras exist but lack "level", the value is 3.
        level = bundle!!.getInt("level", 3)


        val questionsada = LocalDatabase.activities()
        // allCompleted is asserted non-null, and the adapter gets the list just as the database
        // returned it.
        val activitiesda = questionsada.allCompleted!!
        val context = applicationContext

        val adapter = QuestionsAdapter(
            activitiesda,
            context,
            QuestionsRequestCallback(this)
        )


        val tableKeyRecyclerView = findViewById<RecyclerView>(R.id.lista)
        // A vertical, non-reversed layout, so the first completed activity is drawn at the top.
        tableKeyRecyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) as RecyclerView.LayoutManager?)
        // Looks up the same view again by id. It is the RecyclerView configured on the line above.
        findViewById<RecyclerView>(R.id.lista).setAdapter(adapter)
    }
    //Registers for the EventBus when the activity starts
    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a later onStart, such as after returning from another
        // screen, from registering a second time. EventBus rejects a second registration with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(
            this
        )
    }
    /**
     * Runs on the main thread because it touches a dialog. The sheet last opened from the list is
     * dismissed; one already closed has no dialog and is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onData(data: DataEvent) {
        bottomMonarchFragment?.dialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onStart. Between onStop and onDestroy the activity still
        // receives events.
        EventBus.getDefault().unregister(this)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home){
            // The up arrow goes through onBackPressed, so it gets the same default handling and
            // finish() as the Back key.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
