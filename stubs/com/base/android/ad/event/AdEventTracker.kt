// Stand-in for the maker's ad base library (com.base.android.ad, not served): ad events go to the log.
package com.base.android.ad.event

import android.content.Context
import android.util.Log

object AdEventTracker {
    fun logEvent(context: Context, event: String) {
        Log.d("AdEventTracker", "event=$event")
    }
}
