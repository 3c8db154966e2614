/*
 * Wraps a License with mutable presentation state; equality and hashing defer entirely to the
 * wrapped License, so that state is ignored when comparing.
 */
package app.license

class LicenseLevel(var license: License) {
    var selected: Boolean = false
    var enabled: Boolean = false
    var position: Int = 0
    var total: Int = 0
    private val identityHash = System.identityHashCode(this)
    var labels = HashMap<Int, String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LicenseLevel) return false

        // Uses License's data-class equality, so every License field must match.
        if (license != other.license) return false

        return true
    }

    /**
     * Matches equals by hashing the same License; changing the license's fields while this object
     * sits in a hashed collection changes the hash.
     */
    override fun hashCode(): Int {
        return license.hashCode()
    }

    override fun toString(): String {
        return "LicenseLevel(license=$license)"
    }

}
