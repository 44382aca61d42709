/*
 * Wraps a PlatformLocale so that items compare, hash and print by language tag alone; wrappers of
 * distinct locale objects with the same tag are equal.
 */
package locale

class LocaleItem constructor(val platformLocale: PlatformLocale) {

    val languageTag: String
        get() = platformLocale.languageTag

    override fun equals(other: Any?): Boolean {
        if (other === null) return false
        if (other !is LocaleItem) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }
}
