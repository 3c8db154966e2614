/*
 * Opens ForgotPasswordActivity from the login screen when the network is up; otherwise shows the
 * no-internet message and hides the progress indicator.
 */
package com.belreto.en.QBitsToDo.login;

import android.content.Intent;
import android.view.View;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import core.backend.api.auth.session.SessionManager;

class OpenForgotPasswordListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenForgotPasswordListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(view.getContext())) {
            ApplicationSingleton.getInstance().logEvent("Recuperar Contrasena");
            // Runs on each successful tap, so the event is logged and the app id set again every
            // time.
            SessionManager.setAppId(82);
            Intent intent = new Intent(this.activity.loginContext, ForgotPasswordActivity.class);
            // Request code 2 identifies this launch when the result comes back to LoginActivity
            // through onActivityResult.
            this.activity.startActivityForResult(intent, 2);
        } else {
            DialogUtils.showMessage(this.activity.loginContext, this.activity.resources.getString(R.string.no_internet));
            this.activity.showProgress(false);
        }

    }


}
