/*
 * Holds one placement's ad unit id and ad type for the registry.
 */
package ads.interstitial

import android.os.Bundle
import ads.AdType

class AdConfig(
    val adId: String,
    val adType: AdType,
    nativeLayout: Bundle?
)
