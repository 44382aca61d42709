/*
 * Log text for a failed server parse, showing the exception message or "null".
 */
package soldedex

internal class ParseExceptionLog(private val exception: Exception?) : () -> Any? {
    override fun invoke(): Any? {
        return "SoldeDex:: parseInner: ins server parse failed ! 【${exception?.message}】"
    }
}
