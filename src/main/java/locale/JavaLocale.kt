/*
 * Adapts a java.util.Locale to PlatformLocale, computing its tag on every read.
 */
package locale

import java.util.Locale

class JavaLocale(val locale: Locale) : PlatformLocale {

    override val languageTag: String
        get() = locale.toLanguageTag()
}
