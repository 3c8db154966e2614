/*
 * Recreates SettFragment's host activity: it hides the fragment's dialog, finishes the activity
 * and starts that activity's own intent again.
 */
package com.belreto.en.QBitsToDo.monarch

internal class RestartSettingsRunnable(private val owner: SettFragmentChangeLanguageTask) : Runnable {

    override fun run() {
        owner.fragment.hideDialog()
        owner.fragment.activity!!.finish()
        owner.fragment.startActivity(owner.fragment.activity!!.intent)
    }
}
