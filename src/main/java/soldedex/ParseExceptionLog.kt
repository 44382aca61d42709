/*
 * Builds, when invoked, a parse-failure log line with the exception's message.
 */
package soldedex

class ParseExceptionLog(val exception: Exception?) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse failed ! 【${exception?.message}】"
    }
}
