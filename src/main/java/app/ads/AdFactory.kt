/*
 * Contract for building a BaseAd for a given ad type and unit id, or null when none is built.
 */
package app.ads

import ads.AdType
import ads.BaseAd
import android.content.Context
import android.os.Bundle

interface AdFactory {
    fun createAd(
        context: Context,
        adType: AdType,
        unitId: String,
        refreshTime: Bundle?
    ): BaseAd?
}
