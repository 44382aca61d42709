/*
 * Builds the record-download log text showing times plus one: 4 prints 5.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

internal class RecordDownloadLog(val times:Int):Lambda<Any?>(0), () -> Any? {
    override operator fun invoke():Any? = "recordDownloadTimes: times: ${times + 1}"
}
