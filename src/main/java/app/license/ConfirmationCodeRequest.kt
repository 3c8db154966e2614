/*
 * Gson request body describing the confirmation code wanted for an email, with caller-chosen code
 * type and length; its private fields are fixed through the constructor.
 */
package app.license

import com.google.gson.annotations.SerializedName

class ConfirmationCodeRequest(
    @SerializedName("confirmationType")
    private var confirmationType: Int,
    @SerializedName("email")
    private var email: String,
    @SerializedName("qbitsModuleId")
    private var qbitsModuleId: Int,
    @SerializedName("codeType")
    private var codeType: String,
    @SerializedName("codeLength")
    private var codeLength: Int
)
