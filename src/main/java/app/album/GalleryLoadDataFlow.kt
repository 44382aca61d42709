/*
 * Fetches one post's media details and hands the outcome to the detail activity. run logs a
 * parse-start event, reads the WebView cookies, builds a GET for the media info URL and parses the
 * reply with ItemsJsonParser through the AppSupport call. Both outcomes reach the activity through
 * runOnUiThread in a DispatchRunnable: a converted post on success, or only the tag and id
 * otherwise.
 */
package app.album

import android.webkit.CookieManager
import app.core.BundleUtils
import app.support.AppSupport as CollectDetailHttpCall
import app.ins.parser.CollectDetailLog
import app.ins.parser.ItemsJsonParser
import logging.Logger
import app.download.list.InterstitialAds
import app.tasks.DispatchRunnable
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import okhttp3.Request
import post.media.PostConverter

/**
 * 拉取post详情数据封装流程
 */
class GalleryLoadDataFlow(
    private val collectId: String,
    private val activity: PostGalleryDetailActivity,
    private val detailTag: String
) {


    fun run() {

        App.instance?.also { context ->
            val bundle = BundleUtils.createBundle("type", "detail")
            FirebaseAnalytics.getInstance(context)
                .logEvent("collect_detail_parse_start", bundle)
            EventLogger.logEvent(
                "collect_detail_parse_start", bundle,
                Logger
            )
        }

        //获取浏览器cookies
        val cookies = try {
            // If reading cookies throws, an empty string is used, which is non-null and so still
            // produces a request.
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        Logger.d(CollectDetailLog(collectId))

        //向ins请求数据
        val builder = Request.Builder()
        builder.get()
        // getCookie returns null when no cookies are stored; then no request is built and the flow
        // goes straight to the fallback dispatch.
        val request = if (cookies != null) {
            builder.addHeader("cookie", cookies)
            builder.addHeader(
                "user-agent",
                "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
            )
            builder.addHeader("x-ig-app-id", "YOUR_IG_APP_ID")
            builder.url("https://i.instagram.com/api/v1/media/$collectId/info/")
            builder.build()
        } else {
            null
        }


        val parseResult = request?.let {
            CollectDetailHttpCall(1).executeRequest(it, ItemsJsonParser)
        }

        if (parseResult != null) {
            // The interstitial is requested whenever any result came back, before its code is
            // checked.
            activity.runOnUiThread { InterstitialAds.showInterstitialAds("parse_complete_int_ad", "playback") }
            val entity = parseResult.data

            Logger.d {
                "GalleryTT:: loadData: code: ${parseResult.code}"
            }

            // Only code 2000 with non-null data counts as success; the early return skips the
            // fallback dispatch below.
            if (parseResult.code == 2000 && entity != null) {
                val taskVO = PostConverter.convert(detailTag, entity)

                Logger.d {
                    "GalleryTT:: loadData: taskVO: $taskVO"
                }

                activity.runOnUiThread(DispatchRunnable(activity, taskVO))
                return
            }
        }
        // Reached when no request was built, the call returned null, or the code or data check
        // failed.
        activity.runOnUiThread(DispatchRunnable(detailTag, collectId))
    }
}
