// Stand-in for the maker's San ad SDK rewarded ad (sanads, not served); loading is in sanbase.SanAd.
// It never loads here, so it never grants a reward.
package sanads

import android.content.Context
import sanbase.SanAd

class SanRewarded(context: Context, placementId: String) : SanAd(context, placementId)
