/*
 * Acts on a push-message bundle in which the "action" string picks one of four behaviours and the
 * "data" string carries the argument: opening a web URL, launching an activity by class name,
 * starting an Instagram download, or opening a profile feed. Every call first logs a usage event
 * and sets the two ad flags. This happens even when the action is missing or unknown, in which
 * case nothing else follows. Errors in parsing or launching are caught and printed. OpenFeedTask
 * supplies the list that PersonalActivity shows for the open_feed case.
 */
package app.main

import ads.interstitial.AdManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.URLUtil
import app.core.BundleUtils
import app.databinding.DrawerBinding
import app.download.list.InterstitialAds
import logging.Logger2
import app.media.select.PersonalItemsSource
import app.ui.EventLogger
import com.synerix.android.admob.ad.AppOpenAdDecoration
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.url.INSTAGRAM_PATTERN
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import org.json.JSONObject
import personal.PersonalBean
import share.ShareTextHandler

class FcmActionHandler(
    override val activity: MainActivity,
    val binding: DrawerBinding
) : ShareTextHandler {

    fun handleFcm(bundle: Bundle) {
        App.instance?.let {
            FirebaseAnalytics.getInstance(it).logEvent("fcm_use_survival", null)
            EventLogger.log("fcm_use_survival", null, Logger2)
        }
        AdManager.enabled = true
        AppOpenAdDecoration.showOnStart = false
        if (bundle.getString("action") == "open_url") {
            val data = bundle.getString("data")
            // isNetworkUrl accepts only http or https URLs and rejects null, so any other scheme
            // is dropped without notice.
            if (URLUtil.isNetworkUrl(data)) {
                activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("URL", data))
            }
        } else if (bundle.getString("action") == "open_activity") {
            val activityName = bundle.getString("data") ?: ""
            try {
                // A missing or empty class name makes forName throw. That lands in the catch,
                // which logs tech_fcm_open_act_fail with the name under "site". A class that loads
                // but resolves to no activity is skipped silently.
                val cls = Class.forName(activityName)
                val intent = Intent(activity, cls)
                if (activity.packageManager.resolveActivity(intent, PackageManager.MATCH_ALL) != null) {
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                val params = BundleUtils.createBundle("site", activityName)
                FirebaseAnalytics.getInstance(activity).logEvent("tech_fcm_open_act_fail", params)
                EventLogger.log("tech_fcm_open_act_fail", params, Logger2)
                e.printStackTrace()
            }
        } else if (bundle.getString("action") == "download_url") {
            val data = bundle.getString("data")
            // data must match INSTAGRAM_PATTERN in full, not merely contain a link.
            if (data != null && INSTAGRAM_PATTERN.matcher(data).matches()) {
                try {
                    val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // A clipboard failure is only printed, and the download below still runs.
                    manager.setPrimaryClip(ClipData.newPlainText("InSaver", data))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val fragment = activity.findInstagramHomeFragment()
                // When no home fragment is found, the link is left only on the clipboard.
                if (fragment != null) {
                    fragment.isFirstParse = true
                    fragment.startDownload(data, true)
                }
            }
        } else if (bundle.getString("action") == "open_feed") {
            val data = bundle.getString("data")
            if (data != null) {
                try {
                    val json = JSONObject(data)
                    // optString gives "" for absent keys, so a payload missing name or id opens
                    // nothing. Invalid JSON is caught below.
                    val userName = json.optString("name")
                    val userId = json.optString("id")
                    if (userName.isNotEmpty() && userId.isNotEmpty()) {
                        PersonalActivity.start(activity, OpenFeedTask(userName, userId, json), "FCM")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds the feed list with the pushed user first, using the avatar from the payload. It then
     * adds every user in downloadListLiveData whose userName differs from the pushed one. A null
     * list value leaves only the pushed user.
     */
    private class OpenFeedTask(
        private val userName: String,
        private val userId: String,
        private val obj: JSONObject
    ) : PersonalItemsSource() {
        override fun loadItems(): MutableList<PersonalBean> {
            val items = arrayListOf<PersonalBean>()
            val bean = PersonalBean(userName, userId, obj.optString("avatar"))
            items.add(bean)
            InterstitialAds.downloadListLiveData.value?.forEach {
                if (it.userName != bean.userName) {
                    items.add(fromUserProfile(it))
                }
            }
            return items
        }
    }
}
