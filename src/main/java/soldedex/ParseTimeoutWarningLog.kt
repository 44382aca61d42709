/*
 * Gives the same timeout text as ParseTimeoutLog, held in a separate stateless singleton.
 */
package soldedex

object ParseTimeoutWarningLog : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse time out !"
    }
}
