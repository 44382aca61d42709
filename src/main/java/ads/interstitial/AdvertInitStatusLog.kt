/*
 * Builds a log line with AdvertState's parse-success and download-start flags.
 */
package ads.interstitial

object AdvertInitStatusLog : Function0<Any> {
    override fun invoke(): Any {
        return "Advert init: isParseSuccess: ${AdvertState.isParseSuccess}, isDownloadStart: ${AdvertState.isDownloadStart}"
    }
}
