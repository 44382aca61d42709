/*
 * Maps display names to locales and works out which name is in effect. A name saved in private
 * preferences wins. Without one, the system's primary locale is matched against the map by
 * language code.
 */
package app.language

import android.content.Context
import android.os.Build
import android.os.LocaleList
import selnevia.instagram.video.downloader.photo.App
import java.util.LinkedHashMap
import java.util.Locale

object LanguageManager {
    /**
     * Insertion order sets the row order in LanguageAdapter and makes English the default first
     * row.
     */
    val localeMap: LinkedHashMap<String, Locale> = linkedMapOf(
        Pair("English", Locale.ENGLISH),
        Pair("简体中文", Locale.CHINA),
        Pair("繁體中文", Locale.TAIWAN),
        Pair("العربية", Locale("ar")),
        Pair("Deutsch", Locale.GERMANY),
        Pair("Español", Locale("es")),
        Pair("فارسی", Locale("fa")),
        Pair("Français", Locale("fr")),
        Pair("हिंदी", Locale("hi")),
        Pair("Indonesia", Locale("in")),
        Pair("Italiano", Locale("it")),
        Pair("日本語", Locale.JAPAN),
        Pair("Português", Locale("pt")),
        Pair("русский", Locale("ru")),
        Pair("Türkçe", Locale("tr")),
        Pair("한국어", Locale("ko")),
    )

    fun currentLanguage(): String? {
        var languageName: String? = null
        App.instance?.apply {
            languageName=getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .getString("locale_language", "")
            // The system locale decides only when nothing is saved. Locale.CHINA and Locale.TAIWAN
            // both have language zh, so any Chinese system locale resolves to the earlier entry,
            // 简体中文.
            if(languageName.isNullOrEmpty()){
                val currentLocal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleList.getDefault().get(0)
                } else {
                    Locale.getDefault()
                }
                currentLocal?.apply {
                    localeMap.forEach {
                        if (currentLocal.language.equals(it.value.language, ignoreCase = true)) {
                            return it.key
                        }
                    }
                }
            }
        }
        // If no entry matches, this is the empty string read from preferences. If App.instance is
        // null, it is null.
        return languageName
    }
}
