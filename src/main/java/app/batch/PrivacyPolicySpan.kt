/*
 * A clickable text span that opens the privacy policy page in WebViewActivity, passing the page
 * address under the extra key "URL".
 */
package app.batch

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity

internal class PrivacyPolicySpan(private val activity: BatchDownloadActivity) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
            putExtra(
                "URL", when (LanguageManager.currentLanguage() ?: "") {
                    "Español" -> "https://policy.example/clause/es/ins2_es_privacy_policy.html"
                    "Português" -> "https://policy.example/clause/pt/ins2_pt_privacy_policy.html"
                    else -> "https://policy.example/clause/default/ins2_privacy_policy.html"
                }
            )
        })
    }
}
