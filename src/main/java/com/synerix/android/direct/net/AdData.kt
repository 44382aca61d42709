/*
 * Holds an ad payload: an optional token, its source, and the list of targets.
 */
package com.synerix.android.direct.net

import androidx.annotation.Keep

@Keep
data class AdData(
    val token: String?,
    val source: String,
    val targets: List<AdTarget>?
)
