/*
 * Adapts an `AdmobBannerAd` to `AdLoadingState`: `reset` sends a fresh request, and `isLoading`
 * reads the `AdView`.
 */
package ads.reward

import app.ads.AdLoadingState
import com.google.android.gms.ads.AdRequest

class BannerAdLoader(private val banner: AdmobBannerAd) : AdLoadingState {

    override fun reset() {
        banner.adView.loadAd(AdRequest.Builder().build())
    }

    override fun isLoading() = banner.adView.isLoading
}
