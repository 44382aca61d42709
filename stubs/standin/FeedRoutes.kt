package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.CdnRoutes.url
import standin.InstagramStandIn.Reply
import standin.Shapes.array
import standin.Shapes.obj
import standin.InstagramStandIn.route

/**
 * Stand-in for Instagram's feed and profile answers and the picuki pages the app reads, computed from
 * the data folder (users, posts, tags, topics.json): the explore grid and the topic lists (sectional
 * items), a user's web profile info with the first timeline page, the graphql timeline pages (cursor:
 * the last shortcode shown), reels (stories and highlights) and a user's highlight list, the private
 * API's reels_media, the top search, and picuki's profile and tag pages (next page in data-next).
 * A user, tag or topic the data lacks gets Instagram's (or picuki's) failure answer.
 */
object FeedRoutes {
    private const val WWW = "www\\.instagram\\.com"
    private const val API = "i\\.instagram\\.com"
    private const val PICUKI = "www\\.picuki\\.com"
    private const val PAGE = 12

    private fun fail(status: Int, message: String) = Reply.json(obj("message" to message, "status" to "fail"), status)

    /** Posts newest first, each section of the grid holding three. */
    private fun sections(posts: List<JsonObject>) = array(posts.chunked(3).map { chunk ->
        obj("layout_type" to "media_grid", "layout_content" to obj("fill_items" to array(chunk.map { obj("media" to Shapes.v1Item(it)) })))
    })

    /** One page of [posts] after the shortcode [after], as edge_owner_to_timeline_media. */
    private fun timeline(posts: List<JsonObject>, after: String?, first: Int): JsonObject {
        val start = if (after.isNullOrEmpty()) 0 else posts.indexOfFirst { it["shortcode"].asString == after }.let { if (it < 0) posts.size else it + 1 }
        val page = posts.drop(start).take(first)
        val more = start + page.size < posts.size
        val info = obj("has_next_page" to more)
        if (more) info.addProperty("end_cursor", page.last()["shortcode"].asString)
        return obj("count" to posts.size, "page_info" to info, "edges" to array(page.map { obj("node" to Shapes.graphqlNode(it)) }))
    }

    private fun owner(user: JsonObject) = Shapes.owner(user).apply { addProperty("profile_pic_url_hd", url(user["profile_pic"].asString)) }

    /** A story or highlight item as the web reels query gives it. */
    private fun reelItem(user: JsonObject, story: JsonObject): JsonObject {
        val video = story["file"].asString.endsWith(".mp4")
        return obj("id" to story["id"].asString, "__typename" to if (video) "GraphStoryVideo" else "GraphStoryImage",
            "display_url" to url((story["thumb"] ?: story["file"]).asString), "is_video" to video,
            "taken_at_timestamp" to story["taken_at"].asLong, "owner" to Shapes.owner(user)).apply {
            if (video) add("video_resources", array(listOf(obj("src" to url(story["file"].asString), "profile" to "MAIN"))))
        }
    }

    /** The reel of a user's stories or of one highlight (id "highlight:<n>"), with its owner; null when the data lacks it. */
    private fun reel(id: String): Pair<JsonObject, JsonObject>? {
        if (id.startsWith("highlight:")) return StandInData.highlight(id.removePrefix("highlight:"))
        val user = StandInData.userById(id) ?: return null
        return user to obj("id" to id, "title" to user["username"].asString, "items" to user.getAsJsonArray("stories"))
    }

    private fun picukiPost(post: JsonObject): String {
        val item = post.getAsJsonArray("items")[0].asJsonObject
        val video = if (item["file"].asString.endsWith(".mp4")) "<span class=\"video-icon\"></span>" else ""
        return "<li><div class=\"box-photo\" data-s=\"media\"><div class=\"photo\"><a href=\"https://www.instagram.com/p/${post["shortcode"].asString}/\">" +
            "<img class=\"post-image\" src=\"${url((item["thumb"] ?: item["file"]).asString)}\" alt=\"${post["caption"].asString}\">$video</a></div>" +
            "<div class=\"photo-info\"><div class=\"user-nickname\">@${post["owner"].asString}</div></div></div>" +
            "<div class=\"post-footer\"><div class=\"likes_comments_photo\"><span class=\"likes_photo\">${post["likes"].asLong}</span></div>" +
            "<div class=\"time\">${post["taken_at"].asLong}</div></div></li>"
    }

    /** A picuki page of [posts] from index [from]; data-next holds the next page's path. */
    private fun picukiPage(box: String, path: String, posts: List<JsonObject>, from: Int, header: String = ""): Reply {
        val next = if (from + PAGE < posts.size) " data-next=\"$path${if (path.contains('?')) '&' else '?'}page=${from / PAGE + 2}\"" else ""
        return Reply.html("<html><body>$header<div class=\"$box\"$next><ul>" +
            posts.drop(from).take(PAGE).joinToString("") { picukiPost(it) } + "</ul></div></body></html>")
    }

    fun register() {
        route(WWW, "GET", "/api/v1/discover/web/explore_grid/") {
            Reply.json(obj("sectional_items" to sections(StandInData.posts().sortedByDescending { it["taken_at"].asLong }),
                "more_available" to false, "status" to "ok"))
        }
        route(WWW, "GET", "/api/v1/explore/get_media_from_fit_logged_out/") { call ->
            val topic = InstagramStandIn.data["topics"]?.getAsJsonArray("topics")?.map { it.asJsonObject }
                ?.firstOrNull { it["fit_id"].asString == call.query["fit_id"] } ?: return@route fail(400, "Invalid fit_id")
            val posts = topic.getAsJsonArray("posts").mapNotNull { StandInData.post(it.asString) }
                .take(call.query["num_media"]?.toIntOrNull() ?: PAGE)
            Reply.json(obj("sectional_items" to sections(posts), "rank_token" to "${topic["fit_id"].asString}-${posts.size}", "status" to "ok"))
        }
        route(API, "GET", "/api/v1/users/web_profile_info/") { call ->
            // Instagram answers a name it does not know with 404 and no body
            val user = StandInData.user(call.query["username"] ?: "") ?: return@route Reply(404, "application/json", ByteArray(0))
            Reply.json(obj("data" to obj("user" to owner(user).apply {
                addProperty("biography", user["biography"].asString)
                add("edge_followed_by", obj("count" to user["followers"].asLong))
                add("edge_follow", obj("count" to user["following"].asLong))
                add("edge_owner_to_timeline_media", timeline(StandInData.postsOf(user), null, PAGE))
            }), "status" to "ok"))
        }
        route(WWW, "GET", "/graphql/query/") { call ->
            val variables = JsonParser.parseString(call.query["variables"] ?: "{}").asJsonObject
            fun ids(key: String) = variables.getAsJsonArray(key)?.map { it.asString }.orEmpty()
            when (call.query["query_hash"]) {
                "44efc15d3c13342d02df0b5a9fa3d33f" -> { // a user's timeline page
                    val user = StandInData.userById(variables["id"]?.asString ?: "")
                        ?: return@route Reply.json(obj("data" to obj(), "status" to "ok"))
                    Reply.json(obj("data" to obj("user" to obj("edge_owner_to_timeline_media" to
                        timeline(StandInData.postsOf(user), variables["after"]?.asString, variables["first"]?.asInt ?: PAGE))), "status" to "ok"))
                }
                "de8017ee0a7c9c45ec4260733d81ea31" -> { // reels: a user's stories or highlights
                    val reels = (ids("reel_ids") + ids("highlight_reel_ids").map { "highlight:$it" }).mapNotNull { reel(it) }
                    Reply.json(obj("data" to obj("reels_media" to array(reels.map { (user, reel) ->
                        obj("id" to reel["id"].asString, "owner" to Shapes.owner(user),
                            "items" to array(reel.getAsJsonArray("items").map { reelItem(user, it.asJsonObject) }))
                    })), "status" to "ok"))
                }
                "ad99dd9d3646cc3c0dda65debcd266a7" -> { // a user's highlight list
                    val user = StandInData.userById(variables["user_id"]?.asString ?: "")
                        ?: return@route Reply.json(obj("data" to obj(), "status" to "ok"))
                    Reply.json(obj("data" to obj("user" to obj("edge_highlight_reels" to obj("edges" to array(
                        user.getAsJsonArray("highlights").map { it.asJsonObject }.map { highlight ->
                            obj("node" to obj("id" to highlight["id"].asString, "title" to highlight["title"].asString,
                                "cover_media_cropped_thumbnail" to obj("url" to url(highlight["cover"].asString)), "owner" to Shapes.owner(user)))
                        })))), "status" to "ok"))
                }
                else -> null // another route file may serve this hash
            }
        }
        route(API, "GET", "/api/v1/feed/reels_media/") { call ->
            val reels = (call.query["reel_ids"] ?: "").split(',').filter { it.isNotEmpty() }.mapNotNull { id ->
                val (user, reel) = reel(id) ?: return@mapNotNull null
                val items = reel.getAsJsonArray("items").map { Shapes.storyItem(user, it.asJsonObject) }
                id to obj("id" to id, "user" to Shapes.owner(user), "items" to array(items)).apply {
                    if (reel.has("cover")) add("cover_media", obj("media_id" to (items.firstOrNull()?.get("id")?.asString ?: ""),
                        "cropped_image_version" to obj("url" to url(reel["cover"].asString))))
                }
            }
            Reply.json(obj("reels" to JsonObject().apply { reels.forEach { (id, reel) -> add(id, reel) } },
                "reels_media" to array(reels.map { it.second }), "status" to "ok"))
        }
        route(WWW, "GET", "/web/search/topsearch/") { call ->
            val query = (call.query["query"] ?: "").lowercase()
            val users = StandInData.users().filter { query.isNotEmpty() && it["username"].asString.contains(query) }
            Reply.json(obj("users" to array(users.mapIndexed { i, user -> obj("position" to i, "user" to Shapes.owner(user)) }),
                "hashtags" to JsonArray(), "places" to JsonArray(), "status" to "ok"))
        }
        route(PICUKI, "GET", "/profile/([\\w.]+)") { call ->
            val user = StandInData.user(call.match.groupValues[1]) ?: return@route Reply.html("<html><body>Not Found</body></html>", 404)
            val page = call.query["page"]?.toIntOrNull() ?: 1
            val header = "<div class=\"profile-header\"><div class=\"profile-info\"><div class=\"profile-avatar\"><img src=\"${url(user["profile_pic"].asString)}\"></div>" +
                "<div class=\"profile-name\"><h1 class=\"profile-name-top\">@${user["username"].asString}</h1><h2 class=\"profile-name-bottom\">${user["full_name"].asString}</h2></div></div></div>"
            picukiPage("box-photos profile-box-photos", "/profile/${user["username"].asString}?id=${user["id"].asString}", StandInData.postsOf(user), (page - 1) * PAGE, header)
        }
        route(PICUKI, "GET", "/tag/([\\w]+)") { call ->
            val tag = StandInData.tag(call.match.groupValues[1]) ?: return@route Reply.html("<html><body>Not Found</body></html>", 404)
            val page = call.query["page"]?.toIntOrNull() ?: 1
            picukiPage("box-photos", "/tag/${tag["name"].asString}", tag.getAsJsonArray("posts").mapNotNull { StandInData.post(it.asString) }, (page - 1) * PAGE)
        }
    }
}
