package app.parser

import android.webkit.URLUtil
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import app.ins.model.InsUserProfileCache

/**
 * Builds post data from a Picuki page: a single video or image, else every carousel item.
 */
class PostParser : (String) -> InsPostData {

    override fun invoke(content: String): InsPostData {
        val imageNodes = ArrayList<InsPostDataNode>()

        val doc = yo.a_2.a(content)

        val sCapLink = doc.I("single-photo-nickname").firstOrNull()
        val sCapUser: String = sCapLink?.J("a")?.e()
            ?.let { if (it.startsWith("@")) it.substring(1) else it } ?: ""

        var sCap: String? = null
        doc.J("meta").firstOrNull { it.e("property") == "og:description" }?.let {
            it.e("content")?.let { desc ->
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
            it.items = imageNodes
            it.owner = InsUserProfileCache.instance.mergeUserProfile(user)
            it.basic = post
            it.setParseClient(PicukiClient::class.java.simpleName)
        }

        val contents = doc.I("owl-carousel").firstOrNull()?.I("item")

        // Single item
        if (contents == null || contents.isEmpty()) {
            // Single video
            val single = doc.I("single-photo").firstOrNull()
            val singleVideoInfo = single?.J("video")?.firstOrNull()
            if (null != singleVideoInfo) {
                val sPoster = singleVideoInfo.e("poster")
                // For a single post, post.video holds the poster URL, not the video source.
                post.video = sPoster
                val sVideoUrl = singleVideoInfo.J("source").firstOrNull()?.e("src")
                if (!sVideoUrl.isNullOrEmpty()) {
                    imageNodes += InsPostDataNode().also {
                        it.isVideo = true

                        it.video = sVideoUrl
                        it.image = sPoster
                    }

                    // A video with no source falls through to the carousel check and ends in the
                    // exception below.
                    return fetch
                }
            } else {
                // Single image
                val singleImageInfo = single?.J("img")?.firstOrNull()
                val sSingleImage = singleImageInfo?.e("src")
                if (!sSingleImage.isNullOrEmpty()) {
                    imageNodes += InsPostDataNode().also {
                        it.isVideo = false
                        it.image = sSingleImage
                    }
                    post.video = (sSingleImage)

                    // An image with no src likewise falls through and throws.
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
            val vidElem = item.J("video").firstOrNull()
            val sVideoUrl = vidElem?.J("source")?.b("src")

            // Only a network URL counts as video. Any other non-empty source still keeps the item,
            // but it is stored with an image and isVideo false.
            val isVideo = !sVideoUrl.isNullOrEmpty() && URLUtil.isNetworkUrl(sVideoUrl)
            val sImageUrl2 = if (isVideo) "" else item.J("img").b("src")

            // Items with neither a video nor an image URL are skipped.
            if (!sVideoUrl.isNullOrEmpty() || !sImageUrl2.isNullOrEmpty()) {
                imageNodes += InsPostDataNode().also {
                    it.isVideo = isVideo

                    it.image = sImageUrl2
                    it.video = sVideoUrl
                }
            }
        }

        // The first item that has an image is used. Video items carry "" as image, so this is null
        // when every item is a video.
        post.video = (imageNodes.firstOrNull { !it.image.isNullOrEmpty() }?.image)

        return fetch
    }
}
