package app.font

/**
 * Font Family that has already been resolved with a typeface.
 */
internal class LoadedFontFamily internal constructor() : FontFamilyBase(false) {

    // Every instance compares equal to any other instance of this class.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        return true
    }

    // The typeface backing this family is absent, so hashing fails.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * The text is fixed, because this class holds no typeface field to print.
     */
    override fun toString(): String {
        return "LoadedFontFamily(typeface=null)"
    }
}
