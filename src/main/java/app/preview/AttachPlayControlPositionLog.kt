/*
 * Produces a log message with the position captured at construction.
 */
package app.preview

import kotlin.jvm.internal.Lambda

class AttachPlayControlPositionLog(val position: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke() = "setAttachPlayControl: position: $position"
}
