// Stand-in for the maker's San ad SDK banner (sanads, not served); loading is in sanbase.SanAd.
package sanads

import android.content.Context
import sanbase.SanAd

class SanBanner(context: Context, placementId: String) : SanAd(context, placementId) {
    var bannerType = BannerType.NORMAL
}
