/*
 * Opens the terms or privacy policy page in WebViewActivity, taking its URL from the service
 * locator's config and passing it under the "URL" extra.
 */
package app.membership

import android.content.Context
import android.content.Intent
import app.service.ServiceLocator as PolicyAgent
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class VipLinkClickAction(val activity: VipGuidActivity) : (String) -> Unit {
    override fun invoke(type: String) {
        val context: Context = activity
        // Only "terms" and "policy" launch anything; any other type string is ignored.
        if (type == "terms") {
            // A null config still launches the page, with an empty URL extra.
            val url = PolicyAgent.config?.getIdentifier() ?: ""
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("URL", url)
            context.startActivity(intent)
        } else if (type == "policy") {
            val url = PolicyAgent.config?.getDirectory() ?: ""
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("URL", url)
            context.startActivity(intent)
        }
    }
}
