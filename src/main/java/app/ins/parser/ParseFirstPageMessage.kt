/*
 * Builds a log message with the content length, only when invoked.
 */
package app.ins.parser

class ParseFirstPageMessage(
    val content: String,
) : () -> Any? {
    override fun invoke(): Any? {
        return "InsUserInfoParserTT:: parseFirstPage: content.length: ${content.length}"
    }
}
