/*
 * Turns a fetched HTML page into an InsPostBundle. With useTag set, the whole page and the filter
 * bundle go to v_2.j. Otherwise the list items under the first "box-photos" element are turned
 * into posts by parsePosts. They are then wrapped with an owner profile flagged as a tag, whose
 * user name is the tag text.
 */
package app.parser

import app.ins.model.InsPostBundle
import app.ins.model.InsUserProfile
import com.android.billingclient.api.v_2
import org.jsoup.Jsoup

class ContentParser(
    private val useTag: Boolean,
    private val filter: InsPostBundle?,
    private val tag: String
) : (String) -> InsPostBundle {

    override fun invoke(content: String): InsPostBundle {
        return if (useTag) {
            v_2.j(Jsoup.parse(content), filter)
        } else {
            val tag = tag
            val doc = Jsoup.parse(content)

            val box = doc.getElementsByClass("box-photos").firstOrNull()
            // A page without the container still yields a bundle, with an empty item list, rather
            // than failing.
            val lst = if (box != null) parsePosts(box.getElementsByTag("li")) else ArrayList()

            val feed = InsPostBundle().also {
                it.items = lst
                it.owner = InsUserProfile().also {
                    it.userName = tag
                    it.isTag = true
                }
                it.text = v_2.g(doc)
            }

            feed
        }
    }
}
