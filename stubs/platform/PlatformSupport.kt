// Stands in for the Kotlin standard library's internal platform hooks (kotlin.internal.PlatformImplementations,
// not usable from outside the stdlib): only what app.compat.SafeSuppressor and app.platform.sdk.PlatformFactory override.
package platform

import kotlin.random.Random
import kotlin.random.asKotlinRandom

open class PlatformSupport {
    /** Adds [suppressed] to [t] through Throwable.addSuppressed when the runtime has it; else does nothing. */
    open fun addSuppressed(t: Throwable, suppressed: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(t, suppressed)
        } catch (e: ReflectiveOperationException) {
        }
    }

    /** The default random source. */
    open fun b(): Random = java.util.Random().asKotlinRandom()
}
