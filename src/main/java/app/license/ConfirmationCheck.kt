/*
 * Gson payload pairing an email and a code with a confirmation type; its private fields are set
 * only through the constructor.
 */
package app.license

import com.google.gson.annotations.SerializedName

class ConfirmationCheck(
    @SerializedName("confirmationType")
    private var confirmationType: Int,
    @SerializedName("email")
    private var email: String,
    @SerializedName("code")
    private var code: String
)
