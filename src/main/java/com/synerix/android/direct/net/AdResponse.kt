/*
 * Wraps an ad reply: a numeric code, a message, and the AdData payload.
 */
package com.synerix.android.direct.net

import androidx.annotation.Keep

@Keep
data class AdResponse(
    val code: Int,
    val msg: String,
    val data: AdData
)
