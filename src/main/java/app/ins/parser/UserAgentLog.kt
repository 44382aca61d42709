/*
 * Function object that returns a log line with the given user agent.
 */
package app.ins.parser

import kotlin.jvm.internal.Lambda

class UserAgentLog(private val userAgent: String) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return "parse: userAgent: $userAgent"
    }
}
