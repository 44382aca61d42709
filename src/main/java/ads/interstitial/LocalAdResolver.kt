/*
 * Maps a url to a bundled mipmap image by checking whether the url contains any known package-name
 * key.
 */
package ads.interstitial

import logging.Logger2
import instagram.video.downloader.story.saver.R

object LocalAdResolver {

    /**
     * Insertion order is kept, so when a url contains several keys, the entry listed earliest
     * wins.
     */
    val localResIds = linkedMapOf(
        "video.editor.videomaker.effects.fx" to R.mipmap.ad_shortcut,
        "video.downloader.videodownloader.tube" to R.mipmap.ad_all3,
        "twittervideodownloader.twitter.videoindir.savegif.twdown" to R.mipmap.ad_twd,
        "com.internet.speedtest.check.wifi.meter" to R.mipmap.ad_speedtest,
        "facebook.video.downloader.savefrom.fb" to R.mipmap.ad_fbd,
        "tiktok.video.downloader.nowatermark.tiktokdownload" to R.mipmap.ad_tiktok,
        "vidma.video.editor.videomaker" to R.mipmap.ad_vidma_editor,
        "free.video.downloader.converter.music" to R.mipmap.ad_all1,
        "co.quanyong.pinkbird" to R.mipmap.ad_pinkbird
    )

    /**
     * Returns the resource for the first key found as a substring, for example any url containing
     * the third key gives R.mipmap.ad_twd; a null url returns null without logging, and an
     * unmatched url is logged before returning null.
     */
    fun getLocalResId(url: String?): Int? {
        if (url == null) return null
        for (key in localResIds.keys) {
            if (url.contains(key)) {
                return localResIds[key]
            }
        }
        Logger2.log { "getLocalResId: url: $url" }
        return null
    }
}
