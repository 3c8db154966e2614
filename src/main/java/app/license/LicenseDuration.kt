/*
 * Gson model of a license duration option, giving its length in days alongside description texts;
 * data-class equality covers all five fields.
 */
package app.license

import com.google.gson.annotations.SerializedName

data class LicenseDuration(
    @SerializedName("addonDurationId")
    var addonDurationId: Int,
    @SerializedName("durationDays")
    var durationDays: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("abbreviation")
    var abbreviation: String,
    @SerializedName("shortDescription")
    var shortDescription: String
    )
