/*
 * Gson model of a user role with display texts, an icon reference and a numeric roleId; modifiedAt
 * is read as a Long, unlike License's String.
 */
package app.license

import com.google.gson.annotations.SerializedName

/**
 * Data-class equality compares all nine fields, so two snapshots of one roleId with different
 * modifiedAt values are unequal.
 */
data class UserRole(
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("roleIcon")
    var roleIcon: String,
    @SerializedName("roleId")
    var roleId: Int,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("modifiedAt")
    var modifiedAt: Long,
    @SerializedName("visible")
    var isVisible: Boolean,
    @SerializedName("abbreviation")
    var abbreviation: String,
    @SerializedName("shortDescription")
    var shortDescription: String
)
