/*
 * Supplies the constant log line for the download-start flag being set to true.
 */
package ads.interstitial

object DownloadStartLog : Function0<Any> {
    override fun invoke(): Any {
        return "Advert setDownloadStart: true"
    }
}
