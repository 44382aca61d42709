/*
 * Produces a log message with the indicator size captured at construction.
 */
package app.preview

import kotlin.jvm.internal.Lambda

class InitIndicatorLog(val size: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke() = "initIndicator: size: $size"
}
