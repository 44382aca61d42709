/*
 * Log line naming the callable function used for parse work.
 */
package soldedex

internal class CallNameLog(private val callName: String) : () -> Any? {
    override fun invoke(): Any {
        return "SoldeDex:: handleParseWork: callName: $callName"
    }
}
