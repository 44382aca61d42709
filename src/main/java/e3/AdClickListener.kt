package e3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.AdLog
import com.synerix.android.direct.bean.AdConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * A tap on a direct ad (position 0 content, 1 icon, 2 button, 3 title, 4 description): reports the
 * click to the ad's click-track urls and opens its deep link or else its click url.
 */
class AdClickListener(val activity: Activity, val config: AdConfig, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AdLog.d("direct ad click: position=$position, appId=${config.appId}")
        trackUrl(config.clickTrackUrl)
        trackUrl(config.extraClickTrackUrl)
        if (!openUrl(config.deepLinkUrl)) openUrl(config.clickUrl)
    }

    private fun openUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}

private val trackClient by lazy { OkHttpClient() }

/** Sends a GET to a tracking url in the background; an empty url or a failure is only logged. */
fun trackUrl(url: String?) {
    if (url.isNullOrEmpty()) return
    val request = try { Request.Builder().url(url).build() } catch (e: IllegalArgumentException) { return }
    trackClient.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            AdLog.d("direct ad track failed: $url ${e.message}")
        }

        override fun onResponse(call: Call, response: Response) {
            response.close()
        }
    })
}
