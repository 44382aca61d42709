/*
 * Builds the record-day log text from the day captured at construction.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

internal class RecordDayLog(val day:Int):Lambda<Any?>(0), () -> Any? {
    override operator fun invoke():Any? =  "recordDay: day: $day"
}
