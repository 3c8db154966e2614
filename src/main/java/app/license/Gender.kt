/*
 * Pairs a display description with a separate genderValue, and holds default male and female label
 * strings.
 */
package app.license

class Gender(private var description: String, var genderValue: String) {

    /**
     * Only the description is returned, so any text rendering shows the label rather than
     * genderValue.
     */
    override fun toString(): String {
        return description
    }

    companion object {
        object GenderStrings {
            var maleLabel = "Male"
            var femaleLabel = "Female"
        }
    }
}
