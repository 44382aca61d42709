package selnevia.instagram.video.downloader.photo.ad.lazada

import android.content.Context
import analytics.AdLog
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import e3.trackUrl
import java.io.File

/**
 * The Lazada campaign: the targets of the campaign response the direct-ad module keeps in
 * "ad_sp"/"cache_result_data" (see DirectAdInitializer), the local folder of its creatives, its
 * urls and its impression and click tracking.
 */
object AdHelper {

    fun getCampaignTargets(): List<CampaignTarget> {
        val json = Utils.getApp().getSharedPreferences("ad_sp", Context.MODE_PRIVATE)
            .getString("cache_result_data", "")
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            Gson().fromJson(json, CampaignResponse::class.java)?.data?.targets ?: emptyList()
        } catch (e: RuntimeException) {
            emptyList()
        }
    }

    fun getCampaignType(): String? = getCampaignTargets().getOrNull(0)?.campaign_type

    /** Each campaign's creatives (init/open .mp4 and .webp) lie in a folder named by its id. */
    fun getCampaignFolder(): String? = getCampaignTargets().getOrNull(0)?.campaign_id

    fun getResourceDir(context: Context): String = File(context.filesDir, "lazada").absolutePath

    /** The deep link into the Lazada app. */
    fun getTargetUrl(context: Context, location: String): String? = getCampaignTargets().getOrNull(0)?.deep_link

    /** The web click url, for when no app takes the deep link. */
    fun getRedirectUrl(context: Context, location: String): String? = getCampaignTargets().getOrNull(0)?.click_url

    fun onAdShown(context: Context, location: String) {
        AdLog.d("lazada ad shown at $location")
        trackUrl(getCampaignTargets().getOrNull(0)?.impression_track_url)
    }

    fun onAdClicked(context: Context, location: String) {
        AdLog.d("lazada ad clicked at $location")
        trackUrl(getCampaignTargets().getOrNull(0)?.click_track_url)
    }
}
