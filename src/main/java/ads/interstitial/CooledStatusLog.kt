package ads.interstitial

/**
 * Builds on demand a log line comparing an ad's daily click count with the configured limit.
 */
class CooledStatusLog(private val adId: String, private val todayClickCount: Int) : (() -> String) {
  override operator fun invoke(): String {
    return "Advert:: isInitAdCooled: $adId today click count:: $todayClickCount, config count : ${InterstitialLoader.CLICK_LIMIT_CONFIG}"
  }
}
