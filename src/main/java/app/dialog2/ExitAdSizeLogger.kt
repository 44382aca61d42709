/*
 * Lazy log message for a size value; the string is built only when invoke runs.
 */
package app.dialog2

import kotlin.jvm.internal.Lambda

class ExitAdSizeLogger(private val sizeBytes: Long) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return "ExitAdTT:: getSizeInfo: size: $sizeBytes"
    }
}
