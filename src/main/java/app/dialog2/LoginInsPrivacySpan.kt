/*
 * Clickable span that opens the privacy policy in WebViewActivity. It accepts any Dialog, so both
 * LoginInsDialog and VipLoginDialog use it.
 */
package app.dialog2

import android.app.Dialog
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class LoginInsPrivacySpan(private val dialog: Dialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = dialog.context
        val intent = Intent(context, WebViewActivity::class.java).apply {
            // "Español" and "Português" map to localized pages; any other language name, or null
            // treated as an empty string, falls back to the default page.
            putExtra(
                "URL", when (LanguageManager.currentLanguage() ?: "") {
                    "Español" -> "https://legal.example/clause/es/ins2_es_privacy_policy.html"
                    "Português" -> "https://legal.example/clause/pt/ins2_pt_privacy_policy.html"
                    else -> "https://legal.example/clause/default/ins2_privacy_policy.html"
                }
            )
        }
        context.startActivity(intent)
    }
}
