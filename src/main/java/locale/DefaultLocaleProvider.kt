/*
 * Builds a fresh one-entry snapshot from the JVM default locale on every call, with no caching;
 * tags are parsed by Locale.forLanguageTag.
 */
package locale

import java.util.Locale

class DefaultLocaleProvider : LocaleProvider {
    override fun currentLocales(): LocaleSnapshot {
        val locale = JavaLocale(Locale.getDefault())

        return LocaleSnapshot(
            items = listOf(LocaleItem(locale)),
        )
    }

    override fun fromLanguageTag(languageTag: String): PlatformLocale {
        return JavaLocale(Locale.forLanguageTag(languageTag))
    }
}
