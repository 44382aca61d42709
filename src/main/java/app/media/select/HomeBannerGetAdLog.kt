/*
 * Supplies the fixed debug message logged when a ready banner is fetched.
 */
package app.media.select

class HomeBannerGetAdLog : () -> String {
    override fun invoke(): String {
        return "MainT:: showBannerAd: getAd"
    }
}
