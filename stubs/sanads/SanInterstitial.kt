// Stand-in for the maker's San ad SDK interstitial (sanads, not served); loading is in sanbase.SanAd.
package sanads

import android.content.Context
import sanbase.SanAd

class SanInterstitial(context: Context, placementId: String) : SanAd(context, placementId)
