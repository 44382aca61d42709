/*
 * Installs handlers on four event objects. Each handler adds one to a stored counter when its
 * event fires, but only while InterstitialAds.isVip() is true. The ad-block count is kept as a
 * string directly in the "common_sp" preferences. The bulk download, no-login download and play
 * counts go through UsageRecorder's getters and putValue. Each handler reads the value, adds one
 * and writes it back, so a stored "4" becomes "5".
 */
package app.screens

import stats.UsageRecorder as UsageStore
import events.AdBlockedEvent
import events.BulkDownloadEvent
import events.NoLoginDownloadEvent
import events.VideoPlayedEvent
import app.download.list.InterstitialAds

/**
 * onEvent is assigned rather than added to, so each call replaces the handlers installed by the
 * previous one.
 */
fun mainInitCoroutine() {
    AdBlockedEvent.onEvent = {
        if (InterstitialAds.isVip()) {
            val context = selnevia.instagram.video.downloader.photo.App.instance
            if (context != null) {
                var count = 0L
                try {
                    // If the stored value is missing or is not a whole number, toLong throws. The
                    // catch leaves count at 0, so the first write is "1".
                    count = (context.getSharedPreferences("common_sp", android.content.Context.MODE_PRIVATE).getString("block_ad_times", "") ?: "0").toLong()
                } catch (e: Exception) {}
                count++
                context.getSharedPreferences("common_sp", android.content.Context.MODE_PRIVATE).edit().putString("block_ad_times", count.toString()).apply()
            }
        }
    }
    BulkDownloadEvent.onEvent = {
        if (InterstitialAds.isVip()) {
            val rc = UsageStore
            val context = selnevia.instagram.video.downloader.photo.App.instance
            if (context != null) {
                var count = 0L
                try {
                    // Same fallback as above: if the stored value cannot be parsed, counting
                    // restarts from 0.
                    count = rc.getBulkDownloadTimes(context).toLong()
                } catch (e: Exception) {
                }
                count++
                rc.putValue(context, "bulk_download_times", count.toString())
            }
        }
    }
    NoLoginDownloadEvent.onEvent = {
        if (InterstitialAds.isVip()) {
            val rc = UsageStore
            val context = selnevia.instagram.video.downloader.photo.App.instance
            if (context != null) {
                var count = 0L
                try {
                    count = rc.getNoLoginDownloadTimes(context).toLong()
                } catch (e: Exception) {
                }
                count++
                rc.putValue(context, "no_login_downloaded_times", count.toString())
            }
        }
    }
    VideoPlayedEvent.onEvent = {
        if (InterstitialAds.isVip()) {
            val rc = UsageStore
            val context = selnevia.instagram.video.downloader.photo.App.instance
            if (context != null) {
                var count = 0L
                try {
                    count = rc.getPlayedTimes(context).toLong()
                } catch (e: Exception) {
                }
                count++
                rc.putValue(context, "played_time", count.toString())
            }
        }
    }
}
