/*
 * Caches the device's Android SDK level, read once on first access.
 */
package app.sdk

import android.os.Build

object DeviceInfo {

    val sdkVersion by lazy {
        Build.VERSION.SDK_INT
    }
}
