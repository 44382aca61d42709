/*
 * Yields the same interruption text as ParseInterruptedLog, as a separate stateless singleton.
 */
package soldedex

object ParseInterruptionWarningLog : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse  await interruption !"
    }
}
