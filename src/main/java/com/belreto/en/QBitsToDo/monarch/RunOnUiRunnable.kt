/*
 * Moves HideDialogTask onto the UI thread of owner.fragment's activity.
 */
package com.belreto.en.QBitsToDo.monarch

internal class RunOnUiRunnable(@JvmField val owner: LogoutCallback) : Runnable {

    override fun run() {
        owner.fragment.activity!!.runOnUiThread(HideDialogTask(this))
    }
}
