package app.font

/**
 * Font Family that is defined by a font family name.
 */
internal class NamedFontFamily internal constructor() : FontFamily() {

    lateinit var familyName: String

    lateinit var name: String

    /**
     * Both lateinit properties throw if read before they are assigned.
     */
    override fun toString(): String {
        return name
    }
}
