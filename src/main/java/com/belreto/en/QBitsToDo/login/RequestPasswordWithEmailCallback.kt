/*
 * Receives the result of the with-email password request. Failure handling matches
 * RequestPasswordCallback, but success only shows the success dialog and leaves the input in
 * place.
 */
package com.belreto.en.QBitsToDo.login

import com.belreto.en.QBitsToDo.application.ApplicationSingleton
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.qbitsapp.todo.monarchleaders.R

class RequestPasswordWithEmailCallback(private val presenter: ForgotPasswordPresenter) : ApiClient.ResponseCallback {
    /**
     * A non-null error text is appended after the localized send-email message; a null error shows
     * that message alone.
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
     * The progress bar is hidden before the success dialog appears.
     */
    override fun onFinished(data: Any?) {
        presenter.view?.hideProgressBar()
        presenter.view?.showSuccessDialog()
    }
}
