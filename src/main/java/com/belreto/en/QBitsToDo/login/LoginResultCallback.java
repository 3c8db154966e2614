/*
 * Receives login outcomes from ApiClient for one username and turns each into UI on LoginActivity.
 * Every failure path hides the progress indicator and shows a message or dialog; success with a
 * JID instead hands off to ConnectAfterLoginTask on a background thread, which reads username from
 * this object.
 */
package com.belreto.en.QBitsToDo.login;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import core.backend.api.auth.session.SessionManager;
import core.backend.api.auth.session.model.LoginResponse;

class LoginResultCallback implements ApiClient.LoginResultListener {
    final LoginActivity activity;
    final String username;

    LoginResultCallback(LoginActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {
        // ConnectAfterLoginTask dereferences the JID, so a response without one is reported as an
        // error instead of starting it.
        if (response.getJid() != null) {
            // The session returned by saveSession replaces the raw response and is what the
            // connect task receives.
            response = SessionManager.getInstance().saveSession(response);
            new Thread(new ConnectAfterLoginTask(this, response)).start();
        } else {
            this.activity.showProgress(false);
            this.activity.showLoginError(this.activity.getString(R.string.login_message_user_without_jid_error));
        }
    }

    @Override
    public void onNoLicenseFound() {
        lib.logging.core.Logger.warn("onNoLicenseFound");
        this.activity.showProgress(false);
        this.activity.showLoginError(this.activity.getString(R.string.login_message_no_license_found));
    }

    @Override
    public void onLoginFailedWithMessage(String msg) {
        lib.logging.core.Logger.warn("onLoginFailedWithMessage");
        this.activity.showProgress(false);

        // When isLanguage() is false, the server text goes through activity.translateMessage and
        // loginInProgress is cleared here; otherwise it is shown unchanged and the flag is left as
        // is.
        if(!AppPreferences.isLanguage()){
            LoginActivity.loginInProgress = false;
            this.activity.translateMessage(msg);
        }else{
            this.activity.showLoginError(msg);
        }


    }

    @Override
    public void onLoginFailed() {
        lib.logging.core.Logger.warn("onLoginFailed");
        this.activity.showProgress(false);
        this.activity.showLoginError(this.activity.getString(R.string.login_message_session_error));
    }

    @Override
    public void onPreviousActiveSession(String msg) {
        lib.logging.core.Logger.warn("onPreviousActiveSession");
        this.activity.showProgress(false);
        this.activity.showActiveSessionDialog(msg);
    }
}
