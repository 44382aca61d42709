package soldedex

import kotlin.jvm.internal.Ref

/**
 * Reads start.element and end.element when invoked, so later changes show.
 */
class WaitDownloadTimeRangeLog(val start: Ref.LongRef, val end: Ref.LongRef) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: waitDownloadTime: start: ${start.element}, end: ${end.element}"
    }
}
