/*
 * Checks forgot-password input before starting one of three network requests, each handed a
 * callback object that reports the result back through this presenter's view. Input that fails the
 * check never reaches ApiClient: the progress bar is hidden at once and a localized error toast is
 * shown. Every view call is null-safe, so nothing is shown while no view is attached.
 */
package com.belreto.en.QBitsToDo.login

import com.belreto.en.QBitsToDo.application.ApplicationSingleton
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.qbitsapp.todo.monarchleaders.R
import java.util.regex.Pattern

class ForgotPasswordPresenter : BasePresenter<LoginView>() {

    private fun isEmailValid(email: String): Boolean {
        val expression = "^[a-zA-Z0-9.+_-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        val pattern = Pattern.compile(expression)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Missing and malformed addresses both end with the same missing-email toast.
     */
    fun requestPassword(email: String){
        if (email.isNotEmpty() && email != "" && isEmailValid(email)) {
            ApiClient.getInstance().requestPassword(email, RequestPasswordCallback(this))
        } else {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_forgot_missing_email_error))
        }
    }

    /**
     * Same check as requestPassword, but success goes through the with-email endpoint and
     * callback, whose success path shows the success dialog.
     */
    fun requestPasswordWithEmail(email: String){
        if (email.isNotEmpty() && email != "" && isEmailValid(email)) {
            ApiClient.getInstance().requestPasswordWithEmail(email, RequestPasswordWithEmailCallback(this))
        } else {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_forgot_missing_email_error))
        }
    }

    /**
     * Only the code is checked here; email and pass are forwarded unchecked, and an empty code
     * shows the missing-code toast.
     */
    fun validateRequestPassCode(code: String, email:String, pass: String){
        if (code.isNotEmpty() && code != ""){
            ApiClient.getInstance().validateRequestPassCode(code, email, pass,ValidatePassCodeCallback(this))
        } else {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_forgot_missing_code_error))
        }
    }

}
