/*
 * Builds the download-check log text from a count captured at construction, e.g. 3.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

internal class CheckDownloadTimesLog(val curDownloadTimes:Int):Lambda<Any?>(0), () -> Any? {
    override operator fun invoke():Any? = "checkDownloadToShowDialog: curDownloadTimes: $curDownloadTimes"
}
