// Stand-in for the maker's ad base library (com.base.android.ad, not served): what an ad platform's
// consent manager offers.
package com.base.android.ad.consent

import android.app.Activity

interface ConsentProvider {
    val tag: String
    val isConsentGranted: Boolean
    fun grantConsent()
    fun requestConsent(activity: Activity)
}
