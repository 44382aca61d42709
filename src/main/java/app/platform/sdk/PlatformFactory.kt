package app.platform.sdk

import app.compat.SafeSuppressor

import kotlin.random.Random
import kotlin.random.asKotlinRandom

open class PlatformFactory : SafeSuppressor() {
    override fun b(): Random {
        val sdkInt = SdkVersion.sdkInt
        // Only a known level below 34 picks java.util.Random. An unknown level (null) takes the
        // same branch as 34 and above (ThreadLocalRandom).
        return if (sdkInt != null && sdkInt < 34) {
            java.util.Random().asKotlinRandom()
        } else {
            java.util.concurrent.ThreadLocalRandom.current().asKotlinRandom()
        }
    }

    object SdkVersion {
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
        val sdkInt: Int? =
            runCatching {
                val clazz = Class.forName("android.os.Build\$VERSION")
                val field = clazz.getField("SDK_INT")
                val value = field.get(null)
                (value as? Int)
            }.getOrNull()?.takeIf { it > 0 }
    }
}
