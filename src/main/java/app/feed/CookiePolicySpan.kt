/*
 * A clickable text span that opens the cookie policy page in WebViewActivity. The page's language
 * follows the app's current language.
 */
package app.feed

import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class CookiePolicySpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(context, WebViewActivity::class.java)
        // A null language becomes an empty string, which falls through to the default page.
        val currentLanguage = LanguageManager.currentLanguage() ?: ""
        // Matching uses the exact display name, so "Español" picks the Spanish page and any other
        // value, such as "English", gets the default one.
        val url = when {
            currentLanguage == "Español" -> "https://docs.example/clause/es/ins2_es_cookie_policy.html"
            currentLanguage == "Português" -> "https://docs.example/clause/pt/ins2_pt_cookie_policy.html"
            else -> "https://docs.example/clause/default/ins2_cookie_policy.html"
        }
        // WebViewActivity reads the page address from the "URL" extra.
        intent.putExtra("URL", url)
        context.startActivity(intent)
    }
}
