// Stand-in for the maker's Pangle platform module (com.base.android.pangle, not served): registers under
// the tag the app's Pangle consent manager uses.
package com.base.android.pangle

import com.base.android.ad.core.AdPlatform

class PangleAdPlatform : AdPlatform {
    override val tag = "pangle-ad"
}
