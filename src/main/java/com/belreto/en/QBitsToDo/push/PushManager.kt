package com.belreto.en.QBitsToDo.push

import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.network.ApiClient

/**
 * Sends this device's push token to the backend; the token is kept once the backend has it.
 */
object PushManager {

    /** A first token is registered; a refreshed one replaces the token kept before. */
    fun registerToken(token: String) {
        val callback = if (AppPreferences.getFirebaseToken().isEmpty()) RegisterTokenCallback(token) else UpdateTokenCallback(token)
        ApiClient.getInstance().registerPushToken(token, callback)
    }
}
