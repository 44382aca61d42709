package core.support.android.common.util

import android.os.Build

object DeviceUtils {
    /** True on a device whose maker or brand is Realme. */
    fun isRealmeDevice(): Boolean =
        Build.MANUFACTURER.equals("realme", true) || Build.BRAND.equals("realme", true)
}
