/*
 * Stateless log-message provider for an interrupted wait on the server parse.
 */
package soldedex

object ParseInterruptedLog : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse  await interruption !"
    }
}
