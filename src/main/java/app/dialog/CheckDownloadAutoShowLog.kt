/*
 * Builds the download-check log text, reading the auto-show flag when invoked.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

object CheckDownloadAutoShowLog:Lambda<Any?>(0), () -> Any? {
    override operator fun invoke():Any? = "checkDownloadToShowDialog: hasAutoShow: ${AutoShowState.hasAutoShow}"
}
