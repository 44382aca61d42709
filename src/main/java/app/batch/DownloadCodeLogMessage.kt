/*
 * Builds a log line with the parse result's code only when it is invoked.
 */
package app.batch

import app.ins.model.InsPostData
import network2.ParseResult2

internal class DownloadCodeLogMessage(private val result: ParseResult2<InsPostData>) : () -> String {
    override fun invoke(): String {
        return "Personal:: downloadCollect: code: ${result.code}"
    }
}
