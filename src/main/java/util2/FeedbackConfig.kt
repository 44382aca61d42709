/*
 * On first access, this singleton reads the remote "feed_back_show" long value and discards the
 * result.
 */
package util2

object FeedbackConfig {

    init {
        RemoteConfigManager2.getLong("feed_back_show")
    }
}
