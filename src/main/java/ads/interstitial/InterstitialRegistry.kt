/*
 * Holds the placement-to-AdConfig map that AdManager reads. initInterstitial adds the
 * parse_complete_int_ad entry once, and only for non-VIP users. While the user is VIP the map
 * stays empty and every lookup yields null, but a later call can still fill it.
 */
package ads.interstitial

import ads.AdType
import app.download.list.InterstitialAds
import logging.Logger
import java.util.HashMap

object InterstitialRegistry {

    object InitInterstitialLog : Function0<Any> {
        override fun invoke(): Any {
            return "initInterstitial: "
        }
    }


    @JvmField var loaded: Boolean = false

    @JvmField var initialized: Boolean = false

    @JvmField val interstitialAds =
        HashMap<String, AdConfig>()

    fun initInterstitial() {
        Logger.log(InitInterstitialLog)
        if (!loaded && !InterstitialAds.isVip()) {
            loaded = true
            Logger.log(BuildInterstitialLog)
            interstitialAds.put(
                "parse_complete_int_ad",
                AdConfig("ca-app-pub-0000000000000000/0000000000", AdType.INTERSTITIAL, null)
            )
        }
    }

}
