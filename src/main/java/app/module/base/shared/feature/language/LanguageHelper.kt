package app.module.base.shared.feature.language

import android.content.Context
import app.language.LanguageManager
import java.util.Locale

/** Applies the language chosen in the app (common_sp "locale_language") to a screen's context. */
object LanguageHelper {
    /**
     * An empty choice or one missing from LanguageManager.localeMap keeps the system locale.
     */
    fun wrapContext(newBase: Context): Context {
        val config = newBase.resources.configuration
        val languageCode = newBase.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .getString("locale_language", "")
        val locale = if (languageCode.isNullOrEmpty()) null else LanguageManager.localeMap[languageCode]
        if (locale == null) return newBase
        Locale.setDefault(locale)
        config.setLocale(locale)
        return newBase.createConfigurationContext(config)
    }
}
