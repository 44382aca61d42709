/*
 * Loads ad configs for five placements from remote config into a shared cache and announces when
 * loading is done. initAdvert parses each placement on an IO coroutine and stores those that yield
 * a FamilyAd, then posts true on refreshSignal so waiting views reread the cache.
 */
package app.family

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import app.core.MainThreadBroadcast as MultiKindHolder
import kotlinx.coroutines.launch
import org.json.JSONObject
import util2.RemoteConfigManager2
import java.util.concurrent.ConcurrentHashMap

object FamilyAdManager {
    const val AD_PLACEMENT_HOME = "ad_icon_home_frequently"
    const val AD_PLACEMENT_SETTING = "ad_banner_setting_bottom"
    const val AD_PLACEMENT_GALLERY_IMAGE = "ad_icon_gallery_image"
    const val AD_PLACEMENT_GALLERY_VIDEO = "ad_icon_gallery_video"
    const val AD_PLACEMENT_DIALOG_DOWNLOAD = "ad_banner_download_dialog"

    /**
     * Keyed by placement; it is written from an IO coroutine and read by views, which is why it is
     * a concurrent map.
     */
    val adCache = ConcurrentHashMap<String, FamilyAd>()

    /**
     * Used to let observers know that the ad information has been loaded
     */
    val refreshSignal = MultiKindHolder<Boolean>(22)

    fun initAdvert() {
        // Skips loading once any placement is cached; if every config was empty nothing is cached,
        // so a later call loads again.
        if (adCache.isNotEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            FamilyAdManager.loadAd(AD_PLACEMENT_HOME)
            FamilyAdManager.loadAd(AD_PLACEMENT_SETTING)
            FamilyAdManager.loadAd(AD_PLACEMENT_GALLERY_IMAGE)
            FamilyAdManager.loadAd(AD_PLACEMENT_GALLERY_VIDEO)
            FamilyAdManager.loadAd(AD_PLACEMENT_DIALOG_DOWNLOAD)
            // Posted even when no placement loaded, so waiting views recheck the cache and keep
            // waiting.
            refreshSignal.postOnHandler(true)
        }
    }

    private fun loadAd(placement: String) {
        // An empty config means this placement gets no ad and nothing is cached.
        val res = RemoteConfigManager2.getString(placement, "")
        val ad: FamilyAd? = try {
            if (res.isNotEmpty()) {
                val adJo = JSONObject(res)
                val interval = adJo.optInt("interval")
                val adInfoJa = adJo.optJSONArray("adInfo")
                var adInfoList = ArrayList<FamilyAdInfo>()
                adInfoJa?.run {
                    for (i in 0 until length()) {
                        // Elements that are not JSON objects are skipped.
                        val adInfoJo = get(i) as? JSONObject
                        adInfoJo?.run {
                            val adId = optString("adId")
                            val icon = optString("icon")
                            val url = optString("url")
                            val name = optString("name")
                            val desc = optString("desc")
                            val cta = optString("cta")
                            val image = optString("image")
                            // A missing replaceIcon defaults to true, and a missing sort defaults
                            // to 1.
                            val replaceIcon = optBoolean("replaceIcon", true)
                            val sort = optInt("sort", 1)
                            // Entries with no adId or url are dropped.
                            if (adId.isNotEmpty() && url.isNotEmpty()) {
                                adInfoList.add(
                                    FamilyAdInfo(adId, icon, url, name, desc, cta, image, replaceIcon, sort)
                                )
                            }
                        }
                    }
                }

                // 根据广告优先级 进行同级乱序
                adInfoList = sortAdInfoList(adInfoList)

                FamilyAd(placement, interval, adInfoList)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A placement whose ad list ended up empty is still cached.
        ad?.run {
            adCache[placement] = this
        }
    }
}
