/*
 * Each message first reloads the task fragment through init() and then records the current time as
 * the last tracking stamp in dd-MM-yyyy HH:mm:ss form. The stamp uses a US locale when the
 * language flag is off and es-MX when it is on.
 */
package com.belreto.en.QBitsToDo.monarch

import android.os.Handler
import android.os.Message
import com.belreto.en.QBitsToDo.application.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageHandlerCallback(private val fragment: TaskGlobalFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        fragment.init()
        AppPreferences.setLastTracking(
            if(!AppPreferences.isLanguage()) {
                SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(
                    Date()
                )
            } else{
                SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale("es", "MX")).format(
                    Date()
                )
            } )
    }
}
