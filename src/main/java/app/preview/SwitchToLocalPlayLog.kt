/*
 * Returns a fixed log message; it holds no state, so one shared object is enough.
 */
package app.preview

import kotlin.jvm.internal.Lambda

internal object SwitchToLocalPlayLog : Lambda<Any>(0), Function0<Any> {
    override fun invoke() = "MultiFragmentItemAdapterTT:: switchToLocalPlay: "
}
