/*
 * Builds a log line with the parse result's code when invoked, for DownloadStatusObserver's
 * logging.
 */
package app.batch

import app.ins.model.InsPostData
import network2.ParseResult2

internal class SubscribeLogMessage(private val result: ParseResult2<InsPostData>): () -> String {
    override fun invoke(): String {
        return "Personal:: subscribe: =============>code: ${result.code}"
    }
}
