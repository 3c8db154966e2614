/*
 * Gson model of one license level, with its cost, visibility, default flag and description texts.
 */
package app.license

import com.google.gson.annotations.SerializedName

/**
 * Data-class equals and hashCode compare all thirteen constructor properties, so two copies of a
 * license that differ only in modifiedAt are unequal, and LicenseLevel equality inherits this.
 */
data class License(
    @SerializedName("addonLevelId")
    var addonLevelId: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("licenseTypeId")
    var licenseTypeId: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("defaultLevel")
    var isDefaultLevel: Boolean,
    @SerializedName("modifiedAt")
    var modifiedAt: String,
    @SerializedName("qbitsModulesId")
    var qbitsModulesId: Int,
    @SerializedName("cost")
    var licenseCost: LicenseCost,
    @SerializedName("visible")
    var isVisible: Boolean,
    @SerializedName("abbreviation")
    var abbreviation: String,
    @SerializedName("shortDescription")
    var shortDescription: String
)
