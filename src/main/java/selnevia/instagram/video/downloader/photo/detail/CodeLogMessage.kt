/*
 * Implements a function object that, when invoked, builds a log line showing the given parse
 * result's code.
 */
package selnevia.instagram.video.downloader.photo.detail

import app.ins.model.InsPostData
import network2.ParseResult2

class CodeLogMessage(
    val item: ParseResult2<InsPostData>
) : () -> String {
    override fun invoke(): String {
        return "Personal:: addObservers: =============>code: ${item.code}"
    }

}
