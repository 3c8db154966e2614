/*
 * Receives the result of the plain password request and updates the presenter's current view.
 * Every call goes through presenter.view?, so any call is skipped if no view is attached.
 */
package com.belreto.en.QBitsToDo.login

import com.belreto.en.QBitsToDo.application.ApplicationSingleton
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.qbitsapp.todo.monarchleaders.R

class RequestPasswordCallback(private val presenter: ForgotPasswordPresenter): ApiClient.ResponseCallback {
    /**
     * A non-null error is appended directly after the localized message; a null error shows the
     * message alone.
     */
    override fun onFailed(error: String?) {
        presenter.view?.hideProgressBar()
        if(error != null) {
            presenter.view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_send_email_error) + error)
        } else {
            presenter.view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_send_email_error))
        }
    }

    /**
     * The progress bar is hidden first, then the input is replaced before the dialog is shown.
     */
    override fun onFinished(data: Any?) {
        presenter.view?.hideProgressBar()
        presenter.view?.replaceInput()
        presenter.view?.showDialog()
    }

}
