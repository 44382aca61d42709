/*
 * Records a suppressed exception through the PlatformSupport implementation when the detected SDK
 * level is below 19, and through Throwable.addSuppressed otherwise, including when no level is
 * found.
 */
package app.compat

import platform.PlatformSupport

open class SafeSuppressor : PlatformSupport() {
    override fun addSuppressed(t: Throwable, suppressed: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        if (null != sdkInt && sdkInt < 19) {
            super.addSuppressed(t, suppressed)
        } else {
            t.addSuppressed(suppressed)
        }
    }

    object SdkVersion {
        /**
         * Stays null unless reflection yields a positive Int.
         */
        val sdkInt: Int? = run {
            return@run try {
                (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)) as? Int
            } catch (e: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
        }
    }
}
