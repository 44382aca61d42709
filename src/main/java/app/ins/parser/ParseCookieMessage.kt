/*
 * Builds a log line that embeds the given cookie text when invoked.
 */
package app.ins.parser

class ParseCookieMessage(private val cookie: String) : () -> String {
    override fun invoke(): String = "parse: cookie: $cookie"
}
