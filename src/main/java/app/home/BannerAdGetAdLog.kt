/*
 * Supplies the log message written just before an already-ready home banner is shown.
 */
package app.home

object BannerAdGetAdLog : () -> String {
    override fun invoke(): String {
        return "MainT:: showBannerAd: getAd"
    }
}
