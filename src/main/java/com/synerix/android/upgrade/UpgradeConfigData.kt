/*
 * Holds upgrade rule values, defaulting to empty, -1 and 0 when omitted.
 */
package com.synerix.android.upgrade

import androidx.annotation.Keep

@Keep
data class UpgradeConfigData(
    val minVersion: String = "",
    val updateType: Int = -1,
    val remindInterval: Int = 0,
    val remindCount: Int = 0
)
