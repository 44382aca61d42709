/*
 * Converts a loosely typed result map into an InsPostData. Each map in mediaList becomes a node,
 * the first node supplies the cover image, and top-level fields fill the caption, star count and
 * user profile. Wrongly typed fields become null, or 0 for starCount. Only a null or empty map or
 * a missing mediaList returns null.
 */
package soldedex

import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile

object InsMediaParser {

    private val functions by lazy {
        Firebase.functions
    }

    fun parseMediaMap(res: Map<*, *>?): InsPostData? {
        if (res == null) return null
        if (res.isEmpty()) return null

        val mediaListMap = res["mediaList"] as? List<*> ?: return null
        val profileUrl = res["profileUrl"] as? String
        val userName = res["userName"] as? String
        val caption = res["caption"] as? String
        // Only a boxed Int is read; a Long or Double value falls back to 0.
        val starCount = res["starCount"] as? Int ?: 0

        var nodes = ArrayList<InsPostDataNode>()

        mediaListMap.forEach { item ->
            if (item !is Map<*, *>) return@forEach
            // A missing mediaType counts as image; only the exact string video marks a video.
            val mediaTypeStr = item["mediaType"] ?: "image"
            val contentUrlStr = item["contentUrl"] ?: ""
            val thumbnailUrlStr = item["thumbnailUrl"] as? String
            nodes.add(InsPostDataNode().apply {
                isVideo = mediaTypeStr == "video"
                if (isVideo) {
                    videoUrl = (contentUrlStr as? String)
                    displayUrl = thumbnailUrlStr
                } else {
                    displayUrl = contentUrlStr as? String
                }
            })
        }

        // basicInfo
        val imageUrl = nodes.getOrNull(0)?.let { node ->
            if (node.isVideo) {
                // A video cover prefers the thumbnail, else the video URL; an empty nodes list
                // leaves it null.
                node.displayUrl ?: node.videoUrl
            } else {
                node.displayUrl
            }
        }
        val basicInfo = InsPostBasicInfo().apply {
            displayUrl = imageUrl
            this.caption = caption
            this.starCount = starCount.toLong()
        }
        val userProfile = InsUserProfile().apply {
            this.profilePicUrl = profileUrl
            this.userName = userName
        }
        val postData = InsPostData().apply {
            this.userProfile = userProfile
            this.basicInfo = basicInfo
            this.nodes = nodes
        }
        return postData
    }
}
