package com.belreto.en.QBitsToDo.monarch

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.gasstations.util.GasStationsUtils
import com.belreto.en.QBitsToDo.model.SessionConfig
import com.belreto.en.QBitsToDo.school.model.NoteSchool
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.karumi.dexter.Dexter

/**
 * The answer screen of a monarch task (extras level, titulo, from, internalModuleID): four
 * questions, each answered with files of three kinds (positions 1-12, opened through
 * goToActivity); sending completes the task's activities when every question has a file.
 */
class AnswerQuestionActivity : AppCompatActivity() {

    val RESULT_FILE = 7
    var settingsActivity: Activity? = null
    var isComplete = false
    private var internalModuleID = ""
    private val progress = GasStationsUtils()
    private val lists = Array(12) { ArrayList<NoteSchool>() }

    val noteSchoolList1 get() = lists[0]
    val noteSchoolList2 get() = lists[1]
    val noteSchoolList3 get() = lists[2]
    val noteSchoolList4 get() = lists[3]
    val noteSchoolList5 get() = lists[4]
    val noteSchoolList6 get() = lists[5]
    val noteSchoolList7 get() = lists[6]
    val noteSchoolList8 get() = lists[7]
    val noteSchoolList9 get() = lists[8]
    val noteSchoolList10 get() = lists[9]
    val noteSchoolList11 get() = lists[10]
    val noteSchoolList12 get() = lists[11]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_question)
        settingsActivity = this
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = intent.getStringExtra("titulo")
        internalModuleID = intent.getStringExtra("internalModuleID") ?: ""
        for (i in lists.indices) {
            intent.getParcelableArrayListExtra<NoteSchool>("listFiles" + (i + 1))?.let { lists[i].addAll(it) }
        }
        val listeners = arrayOf(GoToActivity1Listener(this), GoToActivity2Listener(this), GoToActivity3Listener(this),
            GoToActivity4Listener(this), GoToActivity5Listener(this), GoToActivity6Listener(this),
            GoToActivity7Listener(this), GoToActivity8Listener(this), GoToActivity9Listener(this),
            GoToActivity10Listener(this), GoToActivity11Listener(this), GoToActivity12Listener(this))
        val slots = findViewById<LinearLayout>(R.id.answer_slots)
        for (i in lists.indices) {
            val button = Button(this)
            button.text = getString(R.string.answer_slot, i / 3 + 1, i % 3 + 1, lists[i].size)
            button.setOnClickListener(listeners[i])
            slots.addView(button)
        }
        findViewById<View>(R.id.answer_send).setOnClickListener(GetActivityTaskListener(this))
    }

    override fun onResume() {
        super.onResume()
        // A file of this screen finished downloading: reload so the slots show it.
        if (fileDownloaded) {
            fileDownloaded = false
            AnswerQuestionGetDataTask(this).start()
        }
    }

    /** Opens the attachments of one position once the camera, audio and storage permissions are granted. */
    fun goToActivity(position: Int) {
        Dexter.withContext(this)
            .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(AnswerQuestionGoToActivityTask(this, position))
            .check()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_FILE && resultCode == RESULT_OK && data != null) {
            val list = lists[data.getIntExtra("position", 1) - 1]
            list.clear()
            list.addAll(data.getParcelableArrayListExtra<NoteSchool>("listFiles") ?: ArrayList())
            AnswerQuestionGetDataTask(this).start()
        }
    }

    /** Keeps the files of every position in the screen's intent, so a restart shows them again. */
    fun keepFiles() {
        for (i in lists.indices) {
            intent.putParcelableArrayListExtra("listFiles" + (i + 1), lists[i])
        }
    }

    /** Sends the answers: complete when each question has at least one file of any kind. */
    fun getActivityTask() {
        progress.show(this, false)
        isComplete = (0 until 4).all { q -> (0 until 3).any { lists[q * 3 + it].isNotEmpty() } }
        if (isComplete) {
            val table = LocalDatabase.activities()
            for (task in table.getAll()) {
                if (task.getInternalModuleID() == internalModuleID && !task.isCompleted()) {
                    task.setCompleted(true)
                    table.update(task)
                }
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(AnswerQuestionSubmitRunnable(this), 500)
    }

    fun hideDialog() {
        progress.dialog?.dismiss()
    }

    /** The closing message once the set of questions is done: links to the session's page, and close. */
    fun showDialogEnd(config: SessionConfig) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_answer_end)
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.end_image).setOnClickListener(OpenModelLinkClickListener(this, config))
        dialog.findViewById<TextView>(R.id.end_link).setOnClickListener(OpenModelLinkAltClickListener(this, config))
        dialog.findViewById<View>(R.id.end_open).setOnClickListener(OpenModelLinkThirdClickListener(this, config))
        dialog.findViewById<View>(R.id.end_close).setOnClickListener(DismissAndFinishListener(this, dialog))
        dialog.show()
    }

    companion object {
        /** Set when an attachment download of this screen completes. */
        var fileDownloaded = false
    }
}
