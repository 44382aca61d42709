package soldedex

import app.kotlin.support.x_2

/**
 * Reads start.c and end.c when invoked, so later changes show.
 */
class WaitDownloadTimeRangeLog(val start: x_2, val end: x_2) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: waitDownloadTime: start: ${start.c}, end: ${end.c}"
    }
}
