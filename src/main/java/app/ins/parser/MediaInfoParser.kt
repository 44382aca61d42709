/*
 * Converts one media item JSON object into an InsPostData, filling the profile from "user" and the
 * basic info from the item's own fields. media_type chooses the node layout: 1 gives one image
 * node, 2 gives one video node, and 8 gives one node per carousel child. After parsing, it reports
 * the type and node count as a "tech_item_parse_success" event. It returns null when no nodes were
 * built, and any exception returns null without sending the event.
 */
package app.ins.parser

import android.os.Bundle
import android.text.Html
import analytics.EventSenderHolder
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import org.json.JSONObject

/**
 * Helper class for parsing media item data
 */
internal object MediaInfoParser {

    fun parseMediaItem(data: JSONObject): InsPostData? {
        val instagramPostInfo = InsPostData()
        try {
            val ownerData = data.optJSONObject("user")
            val userProfile = InsUserProfile()
            userProfile.profilePicUrl = htmlToText(ownerData?.optString("profile_pic_url").orEmpty())
            userProfile.userName = ownerData?.optString("username").orEmpty()
            userProfile.fullName = ownerData?.optString("full_name").orEmpty()
            // The owner id comes from the user's "pk"; the item's own "pk" feeds basicInfo.id,
            // while node item ids come from "id".
            userProfile.ownerId = ownerData?.optString("pk").orEmpty()

            instagramPostInfo.userProfile = userProfile

            val basicInfo = InsPostBasicInfo()
            basicInfo.id = data.optString("pk")
            basicInfo.takenAtTimestampInSeconds = data.optLong("taken_at")
            basicInfo.caption = data.optJSONObject("caption")?.optString("text")

            // optLong yields 0 when a count is absent, so no -1 marker is used here, unlike
            // EmbedParser.
            val commentCount = data.optLong("comment_count")
            basicInfo.commentCount = commentCount
            val likeCount = data.optLong("like_count")
            basicInfo.starCount = likeCount

            // Reported with the item parse success event
            val metrics = Bundle()

            val mediaType = data.optInt("media_type")
            metrics.putInt("type", mediaType)

            val nodes = ArrayList<InsPostDataNode>()
            // Any other media_type builds no nodes, so the event below still fires with size 0 and
            // the method returns null.
            when (mediaType) {
                1 -> {
                    // Status type: single image
                    basicInfo.displayUrl =
                        data.optJSONObject("image_versions2")?.optJSONArray("candidates")
                            ?.optJSONObject(0)?.optString("url").orEmpty()

                    // basicInfo.displayUrl keeps the raw first candidate url, while the node gets
                    // the entity-decoded copy.
                    val postDataNode = InsPostDataNode()
                    postDataNode.isVideo = false
                    postDataNode.videoUrl = ""
                    postDataNode.displayUrl = htmlToText(basicInfo.displayUrl.orEmpty())
                    postDataNode.itemId = data.optString("id")
                    nodes.add(postDataNode)

                    instagramPostInfo.nodes = nodes
                }

                2 -> {
                    // Status type: single video
                    basicInfo.displayUrl =
                        data.optJSONObject("image_versions2")?.optJSONArray("candidates")
                            ?.optJSONObject(0)?.optString("url").orEmpty()

                    val postDataNode = InsPostDataNode()
                    postDataNode.isVideo = true
                    // Only the first entry of video_versions is used; a missing array leaves the
                    // video url empty.
                    postDataNode.videoUrl =
                        htmlToText(
                            data.optJSONArray("video_versions")?.optJSONObject(0)?.optString("url")
                                .orEmpty(),
                        )
                    postDataNode.displayUrl = htmlToText(basicInfo.displayUrl.orEmpty())
                    postDataNode.itemId = data.optString("id")
                    nodes.add(postDataNode)

                    instagramPostInfo.nodes = nodes
                }

                8 -> {
                    // Status type: album(contains some sub images or videos)
                    val carouselMedia = data.optJSONArray("carousel_media")
                    if (carouselMedia != null) {
                        val carouselLen = carouselMedia.length()
                        for (m in 0 until carouselLen) {
                            val carouselItem = carouselMedia.optJSONObject(m)
                            // A node is added for every carousel slot, so a null child, or one
                            // whose media_type is neither 1 nor 2, still adds a node with its
                            // fields left at their defaults. For example, image, video and type 3
                            // give three nodes.
                            val carouselPostDataNode = InsPostDataNode()
                            if (carouselItem != null && carouselItem.optInt("media_type") == 2) {
                                // This carousel item is a video
                                carouselPostDataNode.isVideo = true
                                val resources =
                                    carouselItem.optJSONArray("video_versions")?.optJSONObject(0)?.optString("url")
                                        .orEmpty()
                                carouselPostDataNode.videoUrl = htmlToText(resources)

                                val videoDisplayUrl =
                                    carouselItem.optJSONObject("image_versions2")?.optJSONArray("candidates")
                                        ?.optJSONObject(0)?.optString("url").orEmpty()
                                carouselPostDataNode.displayUrl = htmlToText(videoDisplayUrl)
                                carouselPostDataNode.itemId = carouselItem.optString("id")
                            } else if (carouselItem != null && carouselItem.optInt("media_type") == 1) {
                                // This carousel item is an image
                                carouselPostDataNode.isVideo = false
                                carouselPostDataNode.videoUrl = ""

                                val resources =
                                    carouselItem.optJSONObject("image_versions2")?.optJSONArray("candidates")
                                        ?.optJSONObject(0)?.optString("url").orEmpty()
                                carouselPostDataNode.displayUrl = htmlToText(resources)
                                carouselPostDataNode.itemId = carouselItem.optString("id")
                            }

                            nodes.add(carouselPostDataNode)
                        }

                        // Without carousel_media, nodes stays empty and is not assigned, so the
                        // method returns null.
                        instagramPostInfo.nodes = nodes
                    }

                    // If nodes.size > 0, then display url will be set as nodes[0].displayUrl
                    basicInfo.displayUrl = if (nodes.size > 0) nodes[0].displayUrl else basicInfo.displayUrl
                }
            }

            instagramPostInfo.basicInfo = basicInfo

            // The size is read after the when, so it counts the nodes for every type, including 0.
            metrics.putInt("size", nodes.size)

            // Event: item parse success
            val context = EventSenderHolder.context
            if (context != null) {
                // The event needs a non-null context; a null sender skips it through the safe
                // call.
                EventSenderHolder.sender?.send(context, "tech_item_parse_success", metrics)
            }

            return if (nodes.isNotEmpty()) instagramPostInfo else null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Decodes HTML entities, e.g. "a&amp;b" becomes "a&b".
     */
    fun htmlToText(html: String): String = Html.fromHtml(html).toString()
}
