/*
 * Holds two mutable, nullable strings shared app-wide as static fields.
 */
package dialog

object Constants {
    @JvmField
    var keyOne: String? = null
    @JvmField
    var keyTwo: String? = null
}
