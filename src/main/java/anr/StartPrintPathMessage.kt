/*
 * On each invoke, returns log text containing the monitor's filePath as it is at that moment.
 */
package anr

class StartPrintPathMessage(private val monitor: AnrMonitor2) : () -> Any {

    override fun invoke(): Any = "CheckAnr:: startPrint: ${monitor.filePath}"

}
