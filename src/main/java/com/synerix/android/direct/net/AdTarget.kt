/*
 * Describes one ad target: campaign id and type, deep link, click URL, and optional tracking URLs.
 */
package com.synerix.android.direct.net

import androidx.annotation.Keep

@Keep
data class AdTarget(
    val campaign_id: String?,
    val campaign_type: String,
    val deepLink: String?,
    val click_url: String,
    val impression_track_url: String?,
    val click_track_url: String?,
    val a_click_track_url: String?
)
