/*
 * Stops the given monitor, then passes the string on to the callback.
 */
package anr

class CheckAnrCallback(val monitor: AnrMonitor, val callback: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(string: String) {
        monitor.stop()
        callback(string)
    }
}
