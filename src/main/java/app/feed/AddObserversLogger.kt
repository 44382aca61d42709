/*
 * Builds a log message that embeds the parse result's code, which reads "null" when there is no
 * result.
 */
package app.feed

import app.ins.model.InsPostData
import network2.ParseResult2

class AddObserversLogger(
    private val resource: ParseResult2<InsPostData>?,
) : Function0<Any?> {
    override operator fun invoke(): Any {
        return "Personal:: addObservers: =============>code: ${resource?.code}"
    }
}
