/*
 * Lazy log message BottomAdManager writes before trying to show the banner.
 */
package browser2

internal val showBannerAdLog = { "MainT:: showBannerAd: " }
