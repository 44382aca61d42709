package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import standin.CdnRoutes.url

/**
 * The two shapes in which Instagram describes a post, built from a post of the data folder: the web
 * graphql node (post pages, profile timelines, saved posts) and the private API's media item (media
 * info, reels, explore and topic lists). Media URLs point at the stand-in CDN.
 */
object Shapes {
    /** A JSON object of the pairs; a null value leaves its key out. */
    fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (key, value) ->
            when (value) {
                null -> {}
                is JsonObject -> add(key, value)
                is JsonArray -> add(key, value)
                is Boolean -> addProperty(key, value)
                is Number -> addProperty(key, value)
                else -> addProperty(key, value.toString())
            }
        }
    }

    /** A JSON array of objects, or of the other values as strings. */
    fun array(items: List<Any>) = JsonArray().apply { items.forEach { if (it is JsonObject) add(it) else add(it.toString()) } }

    private fun isVideo(item: JsonObject) = item["file"].asString.endsWith(".mp4")
    private fun picture(item: JsonObject) = url((item["thumb"] ?: item["file"]).asString)
    private fun items(post: JsonObject) = post.getAsJsonArray("items").map { it.asJsonObject }
    private fun itemId(post: JsonObject, index: Int) = "${StandInData.mediaId(post["shortcode"].asString)}${index + 1}"

    /** The owner as the web and the API both give it. */
    fun owner(user: JsonObject) = obj("id" to user["id"].asString, "pk" to user["id"].asString,
        "username" to user["username"].asString, "full_name" to user["full_name"].asString,
        "profile_pic_url" to url(user["profile_pic"].asString), "is_private" to false)

    /** A post as a web graphql node (GraphImage, GraphVideo or GraphSidecar). */
    fun graphqlNode(post: JsonObject): JsonObject {
        val items = items(post)
        val first = items[0]
        val node = obj(
            "__typename" to when { items.size > 1 -> "GraphSidecar"; isVideo(first) -> "GraphVideo"; else -> "GraphImage" },
            "id" to StandInData.mediaId(post["shortcode"].asString), "shortcode" to post["shortcode"].asString,
            "is_video" to (items.size == 1 && isVideo(first)), "display_url" to picture(first), "thumbnail_src" to picture(first),
            "video_url" to if (items.size == 1 && isVideo(first)) url(first["file"].asString) else null,
            "product_type" to if (post["type"].asString == "reel") "clips" else null,
            "taken_at_timestamp" to post["taken_at"].asLong,
            "edge_media_to_caption" to obj("edges" to array(listOf(obj("node" to obj("text" to post["caption"].asString))))),
            "edge_liked_by" to obj("count" to post["likes"].asLong), "edge_media_preview_like" to obj("count" to post["likes"].asLong),
            "edge_media_to_comment" to obj("count" to post["comments"].asLong),
            "owner" to StandInData.user(post["owner"].asString)?.let { owner(it) })
        if (items.size > 1) node.add("edge_sidecar_to_children", obj("edges" to array(items.mapIndexed { i, item ->
            obj("node" to obj("__typename" to if (isVideo(item)) "GraphVideo" else "GraphImage", "id" to itemId(post, i),
                "is_video" to isVideo(item), "display_url" to picture(item),
                "video_url" to if (isVideo(item)) url(item["file"].asString) else null))
        })))
        return node
    }

    /** One photo or video as the private API's media fields (media_type 1 photo, 2 video). */
    private fun media(item: JsonObject, id: String) = obj("id" to id, "pk" to id.substringBefore('_'),
        "media_type" to if (isVideo(item)) 2 else 1,
        "image_versions2" to obj("candidates" to array(listOf(obj("url" to picture(item), "width" to 320, "height" to 320)))),
        "video_versions" to if (isVideo(item)) array(listOf(obj("url" to url(item["file"].asString), "width" to 320, "height" to 320, "type" to 101))) else null)

    /** A post as a private API media item (media_type 8 for an album, with carousel_media). */
    fun v1Item(post: JsonObject): JsonObject {
        val items = items(post)
        val id = StandInData.mediaId(post["shortcode"].asString)
        val user = StandInData.user(post["owner"].asString)!!
        val item = if (items.size > 1) obj("id" to "${id}_${user["id"].asString}", "pk" to id, "media_type" to 8,
            "carousel_media" to array(items.mapIndexed { i, it -> media(it, itemId(post, i)) }))
        else media(items[0], "${id}_${user["id"].asString}")
        item.addProperty("code", post["shortcode"].asString)
        item.addProperty("taken_at", post["taken_at"].asLong)
        item.addProperty("like_count", post["likes"].asLong)
        item.addProperty("comment_count", post["comments"].asLong)
        if (post["type"].asString == "reel") item.addProperty("product_type", "clips")
        item.add("caption", obj("text" to post["caption"].asString))
        item.add("user", owner(user))
        return item
    }

    /** A story or highlight item (file, thumb, id, taken_at) of [user] as a private API media item. */
    fun storyItem(user: JsonObject, story: JsonObject): JsonObject = media(story, "${story["id"].asString}_${user["id"].asString}").apply {
        addProperty("taken_at", story["taken_at"].asLong)
        add("user", owner(user))
    }
}
