/*
 * Turns a list of HTML post elements into InsChildNode entries, one for each element that has a
 * media box and a link. For each one it reads the author name from the nickname element, dropping
 * a leading @, and merges it through InsUserProfileCache. It then fills in the link, the link's
 * last path segment, the thumbnail and a video flag.
 */
package app.parser

import android.net.Uri
import app.ins.model.InsChildNode
import app.ins.model.InsUserProfile
import app.ins.model.InsUserProfileCache
import org.jsoup.select.Elements

fun parsePosts(liList: Elements): ArrayList<InsChildNode> {
    val posts: ArrayList<InsChildNode> = ArrayList()
    for (liHtmlElement in liList) {
        // Only box-photo elements whose data-s equals "media" count; the first one is used, and a
        // post without any is skipped.
        val mediaList = liHtmlElement.getElementsByClass("box-photo").filter {
            it.attr("data-s") == "media"
        }
        val mediaElement = mediaList.getOrNull(0) ?: continue
        val photoHtmlElement = mediaElement.getElementsByClass("photo").getOrNull(0)
        val aHtmlElements = photoHtmlElement?.getElementsByTag("a")
        val photoElement = aHtmlElements?.getOrNull(0)?.getElementsByClass("post-image")
        val photoInfo = mediaElement.getElementsByClass("photo-info").getOrNull(0)
        val likeElementList = liHtmlElement.getElementsByClass("post-footer")
        var userNameHtmlElement = photoInfo?.let { it.getElementsByClass("user-nickname").getOrNull(0) }
        val userNameText = userNameHtmlElement?.text()
        // "@alice" gives "alice", a name without @ is kept as it is, and no nickname element gives
        // null.
        val userName = if (userNameText?.startsWith("@") == true) userNameText.substring(1) else userNameText
        val author = InsUserProfile().apply {
            this.userName = userName
        }
        val cookedAuthor = InsUserProfileCache.mergeUserProfile(author)
        // Elements.attr returns the href of the first anchor that has one; a post with an empty or
        // missing href is skipped after its author has already been merged.
        val url = aHtmlElements?.attr("href")
        if (url.isNullOrEmpty()) {
            continue
        }
        // True only when the first anchor contains a video-icon element.
        val isVideo = aHtmlElements?.getOrNull(0)?.getElementsByClass("video-icon")?.isNotEmpty() == true
        val imgUrl = photoElement?.attr("src")
        val imgId = photoElement?.attr("alt")

        val likesText = likeElementList.getOrNull(0)?.getElementsByClass("likes_comments_photo")
            ?.getOrNull(0)?.getElementsByClass("likes_photo")?.text()
        val timeText = likeElementList.getOrNull(0)?.getElementsByClass("time")?.text()
        val newNode = InsChildNode().apply {
            this.url = url
            // A link such as "/p/abc/" gives "abc".
            this.type = Uri.parse(url)?.lastPathSegment
            thumbnailUrl = imgUrl
            hasVideo = isVideo
            shortCode = imgUrl
            this.owner = cookedAuthor
        }
        posts.add(newNode)
    }
    return posts
}
