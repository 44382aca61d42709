/*
 * Parses a single post page into InsPostData from the poster's nickname, the og:description
 * caption and the media elements. The result object is built before any media is found and holds
 * the imageNodes list and the basicInfo object. Nodes and display URLs added to them later
 * therefore appear in what is returned. Media is looked for in a carousel first, then as a single
 * video, then as a single image. If none yields a usable URL, an exception is thrown.
 */
package app.parser

import android.webkit.URLUtil
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import app.ins.model.InsUserProfileCache
import org.jsoup.Jsoup

class PostParser : (String) -> InsPostData {

    override fun invoke(content: String): InsPostData {
        val imageNodes = ArrayList<InsPostDataNode>()

        val doc = Jsoup.parse(content)

        val sCapLink = doc.getElementsByClass("single-photo-nickname").firstOrNull()
        // A leading "@" is removed, so "@name" becomes "name". Without a nickname element the user
        // name is the empty string.
        val sCapUser: String = sCapLink?.getElementsByTag("a")?.text()
            ?.let { if (it.startsWith("@")) it.substring(1) else it } ?: ""

        var sCap: String? = null
        // The caption is the description with the fixed prefix (which contains the nickname) and
        // the fixed suffix removed. It stays null when no such meta tag exists.
        doc.getElementsByTag("meta").firstOrNull { it.attr("property") == "og:description" }?.let {
            it.attr("content")?.let { desc ->
                sCap = desc
                    .replace("Instagram post added by " + sCapUser + " ", "")
                    .replace(" - Picuki.com", "")
            }
        }

        val user = InsUserProfile().also {
            it.userName = sCapUser
            it.fullName = sCapUser
        }

        val post = InsPostBasicInfo().also {
            it.caption = sCap
        }

        val fetch = InsPostData().also {
            it.nodes = imageNodes
            it.userProfile = InsUserProfileCache.mergeUserProfile(user)
            it.basicInfo = post
            it.setParseClient("PicukiClient")
        }

        // Only the first carousel is read. Null or an empty item list means the page is handled as
        // a single item.
        val contents = doc.getElementsByClass("owl-carousel").firstOrNull()?.getElementsByClass("item")

        // Single item
        if (contents == null || contents.isEmpty()) {
            // Single video
            val single = doc.getElementsByClass("single-photo").firstOrNull()
            val singleVideoInfo = single?.getElementsByTag("video")?.firstOrNull()
            // A video inside single-photo is preferred over an image. Its poster becomes the
            // post's display URL even when the source is missing, and control then falls through
            // to the exception below.
            if (null != singleVideoInfo) {
                val sPoster = singleVideoInfo.attr("poster")
                post.displayUrl = sPoster
                val sVideoUrl = singleVideoInfo.getElementsByTag("source").firstOrNull()?.attr("src")
                if (!sVideoUrl.isNullOrEmpty()) {
                    imageNodes += InsPostDataNode().also {
                        it.isVideo = true

                        it.videoUrl = sVideoUrl
                        it.displayUrl = sPoster
                    }

                    // Returning here skips the carousel loop. fetch already refers to imageNodes,
                    // so the new node is part of the result.
                    return fetch
                }
            } else {
                // Single image
                val singleImageInfo = single?.getElementsByTag("img")?.firstOrNull()
                val sSingleImage = singleImageInfo?.attr("src")
                if (!sSingleImage.isNullOrEmpty()) {
                    imageNodes += InsPostDataNode().also {
                        it.isVideo = false
                        it.displayUrl = sSingleImage
                    }
                    post.displayUrl = (sSingleImage)

                    return fetch
                }
            }
        }

        // Not single item
        if (contents.isNullOrEmpty()) {
            throw Exception("Can not find any items")
        }

        // Multi Items
        for (item in contents) {
            val vidElem = item.getElementsByTag("video").firstOrNull()
            val sVideoUrl = vidElem?.getElementsByTag("source")?.attr("src")

            // A video counts only if its source is a network URL. A relative source such as
            // "/v.mp4" still produces a node, with isVideo false, that URL as videoUrl, and the
            // item's img src as the display URL.
            val isVideo = !sVideoUrl.isNullOrEmpty() && URLUtil.isNetworkUrl(sVideoUrl)
            val sImageUrl2 = if (isVideo) "" else item.getElementsByTag("img").attr("src")

            if (!sVideoUrl.isNullOrEmpty() || !sImageUrl2.isNullOrEmpty()) {
                imageNodes += InsPostDataNode().also {
                    it.isVideo = isVideo

                    it.displayUrl = sImageUrl2
                    it.videoUrl = sVideoUrl
                }
            }
        }

        // The post's display URL is taken from the first node with a non-empty display URL. For a
        // carousel of only network videos it is null, because those nodes carry an empty display
        // URL.
        post.displayUrl = (imageNodes.firstOrNull { !it.displayUrl.isNullOrEmpty() }?.displayUrl)

        return fetch
    }
}
