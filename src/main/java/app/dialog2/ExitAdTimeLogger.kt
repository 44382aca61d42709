/*
 * Lazy log message for a time value; the string is built only when invoke runs.
 */
package app.dialog2

import kotlin.jvm.internal.Lambda

class ExitAdTimeLogger(private val timeMillis: Long) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return "ExitAdTT:: getTimeStr: time: $timeMillis"
    }
}
