/*
 * Supplies app and account details for the AppInfoProvider contract. Login state comes from the
 * WebView cookie store, the two text fields come from a remote config JSON object parsed once, the
 * three document URLs are chosen by the current language, and the other values and flags are
 * fixed. Only the parsed config is kept; every other call reads its source again.
 */
package app.account2

import android.webkit.CookieManager
import app.language.LanguageManager
import util2.RemoteConfigManager2
import app.storage.AppInfoProvider
import app.storage.CacheCleaner
import app.subscription.AppInitializer
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import java.util.regex.Pattern
import org.json.JSONObject

class AccountInfo : AppInfoProvider {
    /**
     * Parsed on first access only. If the remote value is missing, empty or not valid JSON, the
     * constructor throws and null is kept for the object's lifetime, so both text getters use
     * their defaults.
     */
    private val configJson : JSONObject? by lazy {
        try {
            return@lazy JSONObject(
                RemoteConfigManager2.getString("data_officer_config", "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return@lazy null
        }
    }

    // True when the Instagram cookie carries a non-empty sessionid
    override fun isEnabled(): Boolean {
        val cookieString =
            try {
                // Any failure reading the cookie store is treated the same as having no cookie.
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (exeption: Exception) {
                exeption.printStackTrace()
                ""
            }
        if (cookieString.isNullOrEmpty()) {
            return false
        }
        // find() locates the sessionid cookie anywhere in the string; the group stops at the
        // next ';' or at the end of the string.
        val matcher =
            Pattern.compile("(?:^|;)\\s*sessionid=([^;]*)").matcher(
                cookieString
            )
        // For "csrftoken=a; sessionid=12%3A; x=1" the group is "12%3A" and the result is true.
        // "sessionid=; x=1" gives an empty group and false. "old_sessionid=5" does not match,
        // because the name must follow the start of the string or a ';'.
        if (matcher.find()) {
            val group = matcher.group(1)
            return group?.isNotEmpty() == true
        }
        return false
    }

    override fun getVersion(): String {
        // optString gives "" for a missing key, which takeIf turns into null so the default
        // applies.
        return configJson?.optString("name").takeIf { !it.isNullOrEmpty() } ?: "Jordan Example"
    }

    override fun getSource(): String {
        return App.instance.resources.getString(R.string.app_name)
    }

    override fun getName(): String {
        return configJson?.optString("address").takeIf { !it.isNullOrEmpty() } ?: "1 Sample Road #01-001 Example City 000000"
    }

    override fun getDirectory(): String {
        // Matching is by exact display name, as in getIdentifier and getPath. A null language
        // becomes "" and, like any other unmatched value, gets the default document.
        val currentLanguage = LanguageManager.currentLanguage() ?: ""
        return when {
            currentLanguage == "Español" ->
                "https://docs.example/clause/es/ins2_es_privacy_policy.html"

            currentLanguage == "Português" ->
                "https://docs.example/clause/pt/ins2_pt_privacy_policy.html"

            else ->
                "https://docs.example/clause/default/ins2_privacy_policy.html"
        }
    }

    override fun getIdentifier(): String {
        val currentLanguage = LanguageManager.currentLanguage() ?: ""
        return when {
            currentLanguage == "Español" ->
                "https://docs.example/clause/es/ins2_es_term_of_use.html"

            currentLanguage == "Português" ->
                "https://docs.example/clause/pt/ins2_pt_term_of_use.html"

            else ->
                "https://docs.example/clause/default/ins2_term_of_use.html"
        }
    }

    override fun getStorage(): AppInitializer {
        // A new CacheCleaner is created on every call.
        return CacheCleaner()
    }

    override fun getPath(): String {
        val currentLanguage = LanguageManager.currentLanguage() ?: ""
        return when {
            currentLanguage == "Español" ->
                "https://docs.example/clause/es/ins2_es_cookie_policy.html"

            currentLanguage == "Português" ->
                "https://docs.example/clause/pt/ins2_pt_cookie_policy.html"

            else ->
                "https://docs.example/clause/default/ins2_cookie_policy.html"
        }
    }

    override fun getContact(): String {
        return ""
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun isTestMode(): Boolean {
        return false
    }

    override fun isForceShow(): Boolean {
        return false
    }

    override fun isUnderAge(): Boolean {
        return false
    }
}
