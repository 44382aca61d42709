/*
 * Lazy log line reporting a single wait duration captured at construction.
 */
package soldedex

class WaitDownloadTimeOneTimeLog(val waitOneTime: Long) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: waitDownloadTime: waitOneTime: $waitOneTime"
    }
}
