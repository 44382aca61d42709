/*
 * Returns a fixed log message for showing a banner ad when invoked.
 */
package app.media.select

private object ShowBannerAdLog : () -> String {
    override fun invoke(): String {
        return "MainT:: showBannerAd: "
    }
}
