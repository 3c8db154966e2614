/*
 * Connects to the chat server after a successful login, off the UI thread: LoginResultCallback
 * starts it on a new Thread only when the response carries a JID.
 */
package com.belreto.en.QBitsToDo.login;

import com.belreto.en.QBitsToDo.utils.JabberId;
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager;

import core.backend.api.auth.session.model.LoginResponse;

class ConnectAfterLoginTask implements Runnable {

    final LoginResultCallback callback;
    final LoginResponse response;
    ConnectAfterLoginTask(LoginResultCallback callback, LoginResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Only the user part of the parsed JID is passed, together with the username kept by the
        // callback.
        JabberId jid = JabberId.fromString(response.getJid().getAddress());
        ConnectionManager.getInstance().connect(jid.user, callback.username);
    }
}
