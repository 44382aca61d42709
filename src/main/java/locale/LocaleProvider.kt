package locale

/**
 * Source of the current locales and of locales parsed from a language tag.
 */
interface LocaleProvider {
    fun currentLocales(): LocaleSnapshot

    fun fromLanguageTag(languageTag: String): PlatformLocale
}
