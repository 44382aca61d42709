/*
 * Makes a clickable text span that opens the cookie policy page in WebViewActivity, passing the
 * page address as the "URL" extra.
 */
package app.media.select

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

internal class CookiePolicySpan(private val owner: RecommendNoLoginView) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = owner.activity
        context.startActivity(Intent(context, WebViewActivity::class.java).apply {
            // Only the exact names "Español" and "Português" get their own pages; a null language
            // or any other name falls back to the default page.
            val url = when (LanguageManager.currentLanguage() ?: "") {
                "Español" -> "https://policy.example/clause/es/ins2_es_cookie_policy.html"
                "Português" -> "https://policy.example/clause/pt/ins2_pt_cookie_policy.html"
                else -> "https://policy.example/clause/default/ins2_cookie_policy.html"
            }
            putExtra("URL", url)
        })
    }
}
