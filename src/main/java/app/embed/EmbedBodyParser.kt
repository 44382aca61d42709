/*
 * Wraps InsPostParser.parsePostPage as a function from page HTML to post data for one fixed URL.
 */
package app.embed

import app.ins.model.InsPostData
import app.ins.parser.InsPostParser

class EmbedBodyParser(private val url: String) : (String) -> InsPostData? {
    override fun invoke(html: String): InsPostData? {
        return InsPostParser.parsePostPage(url, html)
    }
}
