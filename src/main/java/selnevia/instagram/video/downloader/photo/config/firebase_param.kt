package selnevia.instagram.video.downloader.photo.config

import util2.RemoteConfigManager2

/** Remote-config values of the in-house ad screens. */
object firebase_param {
    /** Milliseconds before an interstitial's close button shows; 0 (the default) shows it at once. */
    fun getCloseDelay(): Long = RemoteConfigManager2.getLong("remote_init_ad_close_delay_time")
}
