/*
 * Holds the membership guide's display rules: a lazily built color scheme, a gate for showing the
 * guide, a gate for a playback interstitial, and the title and expiry text of the current
 * entitlement. shouldShowVipGuide checks remote config and two shared-preference times. A true
 * result from it already counts as a show, since it saves the time and sets vipGuideShown. The
 * entitlement helpers read PurchaseServiceLocator.vipStatus() synchronously and use its first
 * valid entry.
 */
package app.membership

import android.content.Context
import android.os.SystemClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.compose.MemberColorScheme
import selnevia.instagram.video.downloader.photo.member.model.MemberExpiresBean
import util2.RemoteConfigManager2
import app.config.SharedPrefsUtil
import app.download.list.InterstitialAds
import app.purchase.PurchaseServiceLocator
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object VipGuideHelper {

    /**
     * Process-wide flag that only shouldShowVipGuide sets, when it returns true, so the guide
     * passes at most once per process.
     */
    var vipGuideShown = false

    val colorScheme by lazy {
        MemberColorScheme(
            Brush.linearGradient(
                colors = listOf(
                    Color(0xFF04CAA6),
                    Color(0xFF32C4F2)
                ),
                start = Offset(0.0f, 0.0f),
                end = Offset(Float.POSITIVE_INFINITY, 0.0f)
            ),
            Color(0xFF23B4B0),
            Color(0xFFC8E8E7),
            R.drawable.ic_member_right_arrow_ins2,
            Color(0xFF23B4B0),
            Color(0xFF23B4B0),
            R.drawable.ic_sku_selected_ins2,
            Color(0xFF23B4B0)
        )
    }

    fun shouldShowVipGuide(enabled: Boolean): Boolean {
        if (!enabled) {
            return false
        }
        // 弹框是全局第一次出现
        if (vipGuideShown) {
            return false
        }
        // 非 VIP 用户
        if (InterstitialAds.isVip()) {
            return false
        }
        val firstStartTime = App.instance?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            ?.getLong("user_first_startup_time", 0) ?: 0
        // elapsedRealtime gives milliseconds since boot; both the window check and the interval
        // check subtract stored times from it.
        val now = SystemClock.elapsedRealtime()
        // Remote config: "time" is the show window in days, "interval" the days between guides
        val config = RemoteConfigManager2.vipGuideConfig
        var intervalDays = 1
        var showDays: Int
        // A missing or non-numeric value makes toInt throw, and the catch resets showDays to 7.
        // intervalDays stays 1 unless both fields parse. For example, time 3 with interval x ends
        // as 7 days and 1 day.
        try {
            val json = JSONObject(config)
            val time = json.optString("time") ?: "7"
            val interval = json.optString("interval") ?: "1"
            showDays = time.toInt()
            intervalDays = interval.toInt()
        } catch (e: Exception) {
            showDays = 7
        }
        // Converts days to milliseconds: 1 day is 86,400,000 and 7 days is 604,800,000.
        val guidInterval = intervalDays * 24 * 60 * 60 * 1000
        // 用户的安装时间间隔指定的时间
        if (now - firstStartTime > showDays * 24 * 60 * 60 * 1000) {
            return false
        }

        val lastShowTimeKey = "last_show_vip_guid_time"
        var lastShowTime =
            App.instance?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                ?.getLong(lastShowTimeKey, 0) ?: 0
        // A stored 0 means no earlier show, so the guide passes at once. In both passing branches
        // the flag is set and now is saved, which starts the next interval.
        return if (lastShowTime == 0L) {
            vipGuideShown = true
            App.instance?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                ?.edit { putLong(lastShowTimeKey, now) }
            true
        } else {
            // 至少在指定间隔时间后，才允许弹
            val diff = now - lastShowTime
            // Example with an interval of 1: a show saved 10 hours ago gives a diff of 36,000,000,
            // which is below 86,400,000, so the result is false.
            if (diff < guidInterval) {
                false
            } else {
                vipGuideShown = true
                App.instance?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                    ?.edit { putLong(lastShowTimeKey, now) }
                true
            }
        }
    }

    fun shouldShowInterstitial(enabled: Boolean): Boolean {
        if (!enabled) {
            return false
        }
        // 非 VIP 用户
        if (InterstitialAds.isVip()) {
            return false
        }

        // Only a stored count of exactly 1 returns true. Below 1 the count is updated without
        // showing; above 1 nothing is updated or shown.
        var show = false
        // 在视频播放页面, 首次进入时展示全屏广告
        val key = "playback_interstitial_count"
        val count = App.instance?.let { SharedPrefsUtil.getInt(it, key, 0) } ?: 0
        when {
            count == 1 -> {
                SharedPrefsUtil.updatePlaybackInterstitialCount(App.instance, null)
                show = true
            }
            count < 1 -> {
                SharedPrefsUtil.updatePlaybackInterstitialCount(App.instance, null)
            }
        }
        return show
    }

    fun getMemberTitleRes(): Int {
        val entitlements =
            PurchaseServiceLocator.vipStatus().value
        val validEntitlement = entitlements?.find { it.isValid() }
        val productIdentifier = validEntitlement?.product_identifier
        // With no valid entitlement, the generic membership title is returned.
        return when (productIdentifier) {
            null -> {
                R.string.text_membership
            }
            else -> {
                when {
                    productIdentifier.contains("weekly") -> {
                        R.string.text_member_weekly
                    }
                    productIdentifier.contains("monthly") -> {
                        R.string.text_member_monthly
                    }
                    // half_yearly has to be tested before yearly. An id containing half_yearly
                    // also contains yearly and would otherwise get the annual title.
                    productIdentifier.contains("half_yearly") -> {
                        R.string.text_member_semi_annual
                    }
                    productIdentifier.contains("yearly") -> {
                        R.string.text_member_annual
                    }
                    productIdentifier.contains("forever") -> {
                        R.string.text_member_lifetime
                    }
                    else -> {
                        R.string.text_membership
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no valid entitlement or its expiry is not positive. Otherwise the
     * date is formatted in MEDIUM style using the first default locale, or Locale.getDefault()
     * when that entry is null.
     */
    fun getExpiresBean(): MemberExpiresBean? {
        val entitlements =
            PurchaseServiceLocator.vipStatus().value
        val validEntitlement = entitlements?.find { it.isValid() }
        val expires = validEntitlement?.expires_date_ms ?: -1
        return if (expires > 0) {
            val pattern = DateFormat.getDateInstance(
                DateFormat.MEDIUM,
                LocaleListCompat.getDefault().get(0) ?: Locale.getDefault()
            )
            val text = pattern.format(Date(expires))
            MemberExpiresBean(
                R.string.text_expires_time,
                text
            )
        } else {
            null
        }
    }
}
