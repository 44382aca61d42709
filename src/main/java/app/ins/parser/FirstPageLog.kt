/*
 * Builds a lazy log message that reports only the length of the page content.
 */
package app.ins.parser

class FirstPageLog(private val content: String) : () -> String {
    override fun invoke(): String =
        "InsTimeline:: parseFirstPage: content.length: ${content.length}"
}
