package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import standin.InstagramStandIn.Reply
import standin.Shapes.obj
import java.util.UUID

/**
 * Stand-in for Instagram's sign-in and what a signed-in account reads: the login page and its login
 * ajax (a user of users.json with its password; the session cookies sessionid, ds_user_id and
 * csrftoken), the signed-in profile (api/graphql, the page's XIGSharedData), the saved posts
 * (graphql query edge_saved_media, paged); a post's media info, which the saved list's download asks
 * first, is PostRoutes'. The session id names its user ("<user id>:<token>"), so a session cookie that names no
 * user of the data gets Instagram's logged-out answer.
 */
object AccountRoutes {
    private const val HOST = "www\\.instagram\\.com"
    private const val SAVED_QUERY = "2ce1d673055b99250e93b6f88f878fde"

    /** Set-Cookie as the site sends it; HTTP header names ignore case, so each cookie gets its own spelling of the name. */
    private fun setCookies(vararg cookies: Pair<String, String>) = cookies.mapIndexed { i, (name, value) ->
        listOf("Set-Cookie", "set-cookie", "SET-COOKIE", "Set-cookie")[i] to
            "$name=$value; Domain=.instagram.com; HttpOnly; Max-Age=31449600; Path=/; Secure"
    }.toMap()

    /** The user the request's sessionid names, or null when it names none. */
    private fun sessionUser(call: InstagramStandIn.Call) = call.cookie("sessionid")
        ?.let { java.net.URLDecoder.decode(it, "UTF-8").substringBefore(':') }?.let { StandInData.userById(it) }

    private fun loggedOut() = Reply.json(obj("message" to "login_required", "require_login" to true, "status" to "fail"), 401)

    fun register() {
        // The login page: its form posts to the ajax below; the site sets its csrftoken cookie here
        InstagramStandIn.route(HOST, "GET", "/accounts/login/") { _ ->
            val page = "<html><body><form method=\"post\" action=\"/accounts/login/ajax/\"><input name=\"username\">" +
                "<input name=\"password\" type=\"password\"><button type=\"submit\">Log in</button></form></body></html>"
            Reply(200, "text/html; charset=utf-8", page.toByteArray(), setCookies("csrftoken" to UUID.randomUUID().toString().replace("-", "")))
        }
        // The login ajax: enc_password is "#PWD_INSTAGRAM_BROWSER:0:<time>:<password>"
        InstagramStandIn.route(HOST, "POST", "/accounts/login/ajax/") { call ->
            val user = StandInData.user(call.form["username"].orEmpty())
            val password = call.form["enc_password"]?.split(':', limit = 4)?.getOrNull(3) ?: call.form["password"]
            if (user == null || user["password"].asString != password) {
                return@route Reply.json(obj("user" to (user != null), "authenticated" to false, "status" to "ok"))
            }
            val id = user["id"].asString
            val session = "$id%3A${UUID.randomUUID().toString().replace("-", "").take(14)}%3A1"
            val answer = obj("user" to true, "userId" to id, "authenticated" to true, "oneTapPrompt" to true, "status" to "ok")
            Reply(200, "application/json; charset=utf-8", answer.toString().toByteArray(),
                setCookies("csrftoken" to UUID.randomUUID().toString().replace("-", ""), "sessionid" to session, "ds_user_id" to id))
        }
        // The signed-in profile, as the page's XIGSharedData (its "raw" is JSON in a JSON string)
        InstagramStandIn.route(HOST, "POST", "/api/graphql/") { call ->
            val user = sessionUser(call) ?: return@route loggedOut()
            val picture = CdnRoutes.url(user["profile_pic"].asString)
            val viewer = obj("full_name" to user["full_name"].asString, "id" to user["id"].asString, "is_private" to false,
                "profile_pic_url" to picture, "profile_pic_url_hd" to picture, "username" to user["username"].asString)
            val raw = JsonPrimitive(obj("config" to obj("csrf_token" to call.cookie("csrftoken"), "viewer" to viewer,
                "viewerId" to user["id"].asString)).toString())
            Reply.html("<script type=\"application/json\">{\"require\":[[\"ScheduledServerJS\",\"handle\",null,[{\"__bbox\":" +
                "{\"define\":[[\"XIGSharedData\",[],{\"raw\":$raw,\"native\":{}},6]]}}]]]}</script>")
        }
        // The signed-in user's saved posts, [first] at a time after the cursor (the last shortcode of the page before)
        InstagramStandIn.route(HOST, "GET", "/graphql/query/") { call ->
            if (call.query["query_hash"] != SAVED_QUERY) return@route null
            val user = sessionUser(call) ?: return@route loggedOut()
            val variables = JsonParser.parseString(call.query["variables"] ?: "{}").asJsonObject
            if (variables["id"]?.asString != user["id"].asString) return@route Reply.json(obj("data" to obj("user" to null), "status" to "ok"))
            val saved = user.getAsJsonArray("saved").mapNotNull { StandInData.post(it.asString) }
            val from = variables["after"]?.asString?.let { after -> saved.indexOfFirst { it["shortcode"].asString == after } + 1 } ?: 0
            val page = saved.drop(from).take(variables["first"]?.asInt ?: 12)
            val hasNext = from + page.size < saved.size
            val edges = JsonArray().apply { page.forEach { add(obj("node" to Shapes.graphqlNode(it))) } }
            Reply.json(obj("data" to obj("user" to obj("edge_saved_media" to obj("count" to saved.size,
                "page_info" to obj("has_next_page" to hasNext, "end_cursor" to if (hasNext) page.last()["shortcode"].asString else null),
                "edges" to edges))), "status" to "ok"))
        }
    }
}
