/*
 * Receives the result of pass-code validation and reports it through the presenter's view. Nothing
 * is shown when no view is attached.
 */
package com.belreto.en.QBitsToDo.login

import com.belreto.en.QBitsToDo.application.ApplicationSingleton
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.qbitsapp.todo.monarchleaders.R

class ValidatePassCodeCallback(private val presenter: ForgotPasswordPresenter): ApiClient.ResponseCallback {
    /**
     * Failures reuse the send-email error string, with a non-null server error appended directly
     * after it.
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
     * Success ends the same way as the with-email request: the progress bar is hidden, then the
     * success dialog is shown.
     */
    override fun onFinished(data: Any?) {
        presenter.view?.hideProgressBar()
        presenter.view?.showSuccessDialog()
    }
}
