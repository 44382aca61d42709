/*
 * Holds three IntervalTrigger instances, each pairing a remote config name with its own last-time
 * key and built once, on first access.
 */
package app.download.config

object DownloadConfigs {
    val scoreConfig by lazy {
        IntervalTrigger("download_finish_score_config", "score_last_show_time")
    }

    val purchaseConfig by lazy {
        IntervalTrigger("download_finish_jump_purchase_config", "purchase_last_jump_time")
    }

    val npsConfig by lazy {
        IntervalTrigger("nps_config", "nps_dialog_last_show_time")
    }
}
