package ads.interstitial

/**
 * Supplies the log text for an interstitial that is shown directly.
 */
object DirectShowLog : () -> Any {
  override fun invoke() = "InterstitialLoadingTT:: subscribeIntAd: direct show"
}
