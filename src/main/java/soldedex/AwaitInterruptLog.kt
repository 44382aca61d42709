/*
 * Log text for an interrupted wait in SoldeDex.parseInner.
 */
package soldedex

internal object AwaitInterruptLog : () -> Any? {
    override fun invoke(): Any? {
        return "SoldeDex:: parseInner: ins server parse  await interruption !"
    }
}
