/*
 * Turns a reels media JSON response into post nodes. fetchReelItems runs a blocking request and
 * reads the body once. It then hands parseReelItems the parsed object, or null when there is no
 * body. parseReelItems walks only the items of the first reels_media entry.
 */
package app.ins.parser

import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import java.io.IOException
import network2.ApiRequests
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads a response and parses the items of its first `reels_media` entry.
 */
object ReelItemsFetcher {

    /** Parse a reels_media payload into [InsPostDataNode]s. */
    fun parseReelItems(root: JSONObject?): ArrayList<InsPostDataNode> {
        // Only index 0 of reels_media is read, and any missing level gives an empty list rather
        // than an error.
        val reelsMedia = root?.optJSONObject("data")?.optJSONArray("reels_media")
        val items = reelsMedia?.optJSONObject(0)?.optJSONArray("items")
        val result = arrayListOf<InsPostDataNode>()
        items?.let {
            for (i in 0 until it.length()) {
                val itemJson = it.optJSONObject(i)
                val dataNode = InsPostDataNode()
                dataNode.displayUrl = itemJson.optString("display_url")
                dataNode.isVideo = itemJson.optBoolean("is_video")
                dataNode.itemId = itemJson.optString("id")
                if (dataNode.isVideo) {
                    val videoResources = itemJson.optJSONArray("video_resources")
                    // The last entry of video_resources is taken as the source, so with three
                    // resources index 2 is used.
                    dataNode.videoUrl = videoResources?.optJSONObject(videoResources.length() - 1)?.optString("src")
                    // A video item with no usable src is marked as not a video, which leaves only
                    // its display_url.
                    if (dataNode.videoUrl.isNullOrEmpty()) {
                        dataNode.isVideo = false
                    }
                }
                val ownerJson = itemJson.optJSONObject("owner")
                // An owner profile is attached to each node, and its fields stay null when the
                // item has no owner object.
                dataNode.owner = InsUserProfile().apply {
                    ownerId = ownerJson?.optString("id")
                    userName = ownerJson?.optString("username")
                    profilePicUrl = ownerJson?.optString("profile_pic_url")
                }
                result.add(dataNode)
            }
        }
        return result
    }

    /** Fetch the raw response for [url] and parse it into [InsPostDataNode]s. */
    @Throws(IOException::class, JSONException::class)
    fun fetchReelItems(
        url: String,
        cookie: String?,
        userAgent: String?
    ): ArrayList<InsPostDataNode> {
        val body = ApiRequests.execute2(
            url = url,
            cookie = cookie,
            userAgent = userAgent,
        ).use { response ->
            response.body?.string()
        }
        // A null body gives an empty list, while a body that is not valid JSON throws
        // JSONException from the constructor.
        return parseReelItems(if (body != null) JSONObject(body) else null)
    }
}
