/*
 * Stateless log-message provider for a server parse that timed out.
 */
package soldedex

object ParseTimeoutLog : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse time out !"
    }
}
