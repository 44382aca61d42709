/*
 * Callbacks for a parse run's start, progress messages, successful result or failure message.
 */
package soldedex

import app.ins.model.InsPostData
import network2.ParseResult2

interface ParseCallback {
    fun onStart()

    fun onProgress(message: String)

    fun onSuccess(url: String, result: ParseResult2<InsPostData>, extra: Boolean)

    fun onFailed(message: String)
}
