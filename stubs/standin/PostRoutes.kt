package standin

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import standin.InstagramStandIn.Reply
import java.util.Base64

/**
 * Stand-in for the Instagram requests of a post link's parse (soldedex/InstaParser.parsePost): the
 * embed page (/p|reel|tv/<code>/embed/captioned/, read by EmbedParser.parseEmbedHtml), the post page
 * (/p|reel|tv/<code>/, read by InsPostParser.parsePostPage through its window._sharedData), the
 * private API's media info (i.instagram.com/api/v1/media/<id>/info/, read by MediaInfoParser; it
 * needs a signed-in session cookie), and a highlight's share link (/s/<code>, <code> the base64 of
 * "highlight:<id>"), which redirects to the highlight's page, where the story parse reads its id. A post or
 * highlight the data lacks gets Instagram's 404 page, or its JSON error from the API.
 */
object PostRoutes {
    private const val HOST = "(www\\.)?instagram\\.com"
    /** An optional user name before the kind, as in /ocean_daily/p/<code>/. */
    private const val POST_PATH = "(?:/[\\w.]+)?/(?:p|reel|tv)/([\\w-]+)"

    fun register() {
        InstagramStandIn.route(HOST, "GET", "$POST_PATH/embed/captioned/?") { call ->
            val post = StandInData.post(call.match.groupValues[1]) ?: return@route notFound()
            val context = JsonObject().apply { add("context", JsonObject().apply { add("media", Shapes.graphqlNode(post)) }) }
            val embed = JsonArray().apply { add("PolarisEmbedSimple"); add("init"); add(JsonNull.INSTANCE)
                add(JsonArray().apply { add(JsonObject().apply { addProperty("contextJSON", context.toString()) }) }) }
            val handle = JsonObject().apply { add("require", JsonArray().apply { add(embed) }) }
            Reply.html("<html><body><div class=\"Embed\"></div><script>requireLazy([\"ServerJS\"],function(ServerJS){" +
                "var s=(new ServerJS());s.handle($handle);requireLazy([\"Run\"]);});</script></body></html>")
        }
        InstagramStandIn.route(HOST, "GET", "$POST_PATH/?") { call ->
            val post = StandInData.post(call.match.groupValues[1]) ?: return@route notFound()
            val page = JsonObject().apply { add("graphql", JsonObject().apply { add("shortcode_media", Shapes.graphqlNode(post)) }) }
            val shared = JsonObject().apply { add("entry_data", JsonObject().apply { add("PostPage", JsonArray().apply { add(page) }) }) }
            Reply.html("<html><body><script type=\"text/javascript\">window._sharedData = $shared;</script></body></html>")
        }
        InstagramStandIn.route(HOST, "GET", "/s/([\\w+=-]+)/?") { call ->
            val reel = runCatching { String(Base64.getDecoder().decode(call.match.groupValues[1])) }.getOrDefault("")
            val id = reel.removePrefix("highlight:")
            if (id == reel || StandInData.highlight(id) == null) return@route notFound()
            Reply(302, "text/html; charset=utf-8", ByteArray(0), mapOf("Location" to "https://www.instagram.com/stories/highlights/$id/"))
        }
        InstagramStandIn.route("i\\.instagram\\.com", "GET", "/api/v1/media/(\\d+)/info/") { call ->
            if (call.cookie("sessionid").isNullOrEmpty())
                return@route Reply.json(JsonObject().apply { addProperty("message", "login_required"); addProperty("status", "fail") }, 403)
            val post = StandInData.postByMediaId(call.match.groupValues[1])
                ?: return@route Reply.json(JsonObject().apply { addProperty("message", "Media not found or unavailable"); addProperty("status", "fail") }, 400)
            Reply.json(JsonObject().apply {
                add("items", JsonArray().apply { add(Shapes.v1Item(post)) })
                addProperty("num_results", 1); addProperty("status", "ok")
            })
        }
    }

    private fun notFound() = Reply.html("<html><head><title>Page not found • Instagram</title></head><body>" +
        "<h2>Sorry, this page isn't available.</h2></body></html>", 404)
}
