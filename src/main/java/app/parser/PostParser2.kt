package app.parser

import android.net.Uri
import app.ins.model.InsChildNode
import app.ins.model.InsUserProfile
import app.ins.model.InsUserProfileCache
import dp.c_2

/**
 * Builds one post per list item that has a media box; items without one, or without a link, are
 * skipped.
 */
fun parsePosts(liList: c_2): ArrayList<InsChildNode> {
    val posts: ArrayList<InsChildNode> = ArrayList()
    for (liHtmlElement in liList) {
        val mediaList = liHtmlElement.I("box-photo").filter {
            it.e("data-s") == "media"
        }
        val mediaElement = mediaList.getOrNull(0) ?: continue
        val photoHtmlElement = mediaElement.I("photo").getOrNull(0)
        val aHtmlElements = photoHtmlElement?.J("a")
        val photoElement = aHtmlElements?.getOrNull(0)?.I("post-image")
        val photoInfo = mediaElement.I("photo-info").getOrNull(0)
        val likeElementList = liHtmlElement.I("post-footer")
        var userNameHtmlElement = photoInfo?.let { it.I("user-nickname").getOrNull(0) }
        val userNameText = userNameHtmlElement?.P()
        // A leading "@" is dropped, so "@alice" becomes "alice"; a null name stays null.
        val userName = if (userNameText?.startsWith("@") == true) userNameText.substring(1) else userNameText
        val author = InsUserProfile().apply {
            this.userName = userName
        }
        val cookedAuthor = InsUserProfileCache.mergeUserProfile(author)
        val url = aHtmlElements?.b("href")
        // Past this point url is non-empty; a post without a link is never added.
        if (url.isNullOrEmpty()) {
            continue
        }
        val isVideo = aHtmlElements?.getOrNull(0)?.I("video-icon")?.isNotEmpty() == true
        val imgUrl = photoElement?.b("src")
        val imgId = photoElement?.b("alt")

        val likesText = likeElementList.getOrNull(0)?.I("likes_comments_photo")
            ?.getOrNull(0)?.I("likes_photo")?.f()
        val timeText = likeElementList.getOrNull(0)?.I("time")?.f()
        val newNode = InsChildNode().apply {
            this.url = url
            // The type is the last path segment of the link, e.g. "/p/abc" gives "abc".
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
