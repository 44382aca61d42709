/*
 * Log line carrying the error text of a MediaParser parse.
 */
package soldedex

internal class MediaParseErrorLog(private val error: String) : () -> Any? {
    override fun invoke(): Any {
        return "SoldeDex:: parse: MediaParser parse error:$error"
    }
}
