/*
 * Supplies the log message marking the start of banner setup in NoLoginHolder.
 */
package app.home

object ShowBannerAdLog : () -> String {
    override fun invoke(): String {
        return "MainT:: showBannerAd: "
    }
}
