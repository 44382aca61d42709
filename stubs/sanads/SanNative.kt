// Stand-in for the maker's San ad SDK native ad (sanads, not served); loading is in sanbase.SanAd.
package sanads

import android.content.Context
import sanbase.SanAd

class SanNative(context: Context, placementId: String) : SanAd(context, placementId)
