/*
 * Fixed log text for a server parse that ran past its timeout.
 */
package soldedex

internal object ParseTimeoutLog : () -> Any? {
    override fun invoke(): Any? {
        return "SoldeDex:: parseInner: ins server parse time out !"
    }
}
