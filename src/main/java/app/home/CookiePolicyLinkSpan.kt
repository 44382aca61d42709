/*
 * Clickable span over the cookie-policy words of the login policy sentence. A tap opens
 * WebViewActivity with a "URL" extra holding the cookie policy page for the current language.
 */
package app.home

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class CookiePolicyLinkSpan(private val holder: NoLoginHolder) : ClickableSpan() {

    override fun onClick(widget: View) {
        holder.activity.startActivity(Intent(holder.activity, WebViewActivity::class.java).apply {
            putExtra(
                "URL",
                when (LanguageManager.currentLanguage() ?: "") {
                    "Español" -> "https://legal.example/clause/es/ins2_es_cookie_policy.html"
                    "Português" -> "https://legal.example/clause/pt/ins2_pt_cookie_policy.html"
                    else -> "https://legal.example/clause/default/ins2_cookie_policy.html"
                }
            )
        })
    }
}
