/*
 * Builds and starts MonarchAttachmentsActivity for the owner's position, which is expected to be 1
 * to 12. Positions fall into three groups by their remainder when divided by 3. Each group has its
 * own NoteTypeID and TAB_ACTIVITY value, and each position sends its own noteSchoolList as
 * listFiles.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import com.karumi.dexter.MultiplePermissionsReport

internal class StartAttachmentsRunnable(private val owner: AnswerQuestionGoToActivityTask, private val report: MultiplePermissionsReport) : Runnable {

    override fun run() {
        val myIntent = Intent(owner.activity.applicationContext!!, MonarchAttachmentsActivity::class.java)
        myIntent.putExtra("position", owner.position)
        // Worked example: position 7 leaves remainder 1 when divided by 3, so it joins the first
        // group and gets TAB_ACTIVITY 20 and noteSchoolList7. Position 6 leaves remainder 0 and
        // gets TAB_ACTIVITY 24. Any position outside 1 to 12 matches no branch, so the intent
        // carries only position and still starts.
        when (owner.position) {
            1, 4, 7, 10 -> {
                myIntent.putExtra("NoteTypeID", "38ABA34C-91CF-4A6F-90B0-D25DA036EA36")
                myIntent.putExtra("TAB_ACTIVITY", 20)
                when (owner.position) {
                    1 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList1)
                    4 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList4)
                    7 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList7)
                    10 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList10)
                }
            }
            2, 5, 8, 11 -> {
                myIntent.putExtra("NoteTypeID", "E58E6CAB-1C81-4574-8A63-F3C6812BA869")
                myIntent.putExtra("TAB_ACTIVITY", 18)
                when (owner.position) {
                    2 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList2)
                    5 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList5)
                    8 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList8)
                    11 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList11)
                }
            }
            3, 6, 9, 12 -> {
                myIntent.putExtra("NoteTypeID", "787B16D1-A009-4A54-8938-AF3224845C1D")
                myIntent.putExtra("TAB_ACTIVITY", 24)
                when (owner.position) {
                    3 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList3)
                    6 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList6)
                    9 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList9)
                    12 -> myIntent.putParcelableArrayListExtra("listFiles", owner.activity.noteSchoolList12)
                }
            }
        }
        // The result comes back through the activity's onActivityResult under the RESULT_FILE
        // request code.
        owner.activity.startActivityForResult(myIntent, owner.activity.RESULT_FILE)
    }
}
