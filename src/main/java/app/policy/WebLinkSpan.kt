/*
 * A clickable text span that opens one of two configured web pages in WebViewActivity, chosen by
 * linkIndex.
 */
package app.policy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.service.ServiceLocator
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class WebLinkSpan(
    private val activity: Activity,
    private val linkIndex: Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val ctx: Context = activity
        val index = linkIndex

        val intent = Intent(ctx, WebViewActivity::class.java)

        // Index 0 uses the config's identifier and every other index uses its directory; without a
        // config the URL is an empty string.
        val url = if (index == 0) {
            ServiceLocator.config?.getIdentifier() ?: ""
        } else {
            ServiceLocator.config?.getDirectory() ?: ""
        }

        intent.putExtra("URL", url)
        ctx.startActivity(intent)
    }
}
