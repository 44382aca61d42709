/*
 * Builds a log line that embeds the given user-agent text when invoked.
 */
package app.ins.parser

class ParseUserAgentMessage(private val userAgent: String) : () -> String {
    override fun invoke(): String = "parse: userAgent: $userAgent"
}
