package standin

import com.google.gson.JsonObject

/**
 * Look-ups over the stand-in's data folder (stubs/standin/data): users.json (profiles, their posts,
 * stories, highlights, saved posts and sign-in passwords), posts.json (each post's owner, kind, caption
 * and media files) and tags.json. Media ids are the shortcodes read in Instagram's base64 alphabet.
 */
object StandInData {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    private fun list(file: String, key: String): List<JsonObject> =
        InstagramStandIn.data[file]?.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

    fun users() = list("users", "users")
    fun user(username: String) = users().firstOrNull { it["username"].asString == username }
    fun userById(id: String) = users().firstOrNull { it["id"].asString == id }
    fun posts() = list("posts", "posts")
    fun post(shortcode: String) = posts().firstOrNull { it["shortcode"].asString == shortcode }
    fun postByMediaId(id: String) = posts().firstOrNull { mediaId(it["shortcode"].asString) == id }
    fun postsOf(user: JsonObject) = user.getAsJsonArray("posts").mapNotNull { post(it.asString) }
    /** A highlight of the data with its owner: (user, highlight). */
    fun highlight(id: String) = users().firstNotNullOfOrNull { user ->
        user.getAsJsonArray("highlights").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }?.let { user to it }
    }
    fun tag(name: String) = list("tags", "tags").firstOrNull { it["name"].asString == name }

    /** The numeric media id a shortcode stands for. */
    fun mediaId(shortcode: String): String = shortcode.fold(0L) { id, c -> id * 64 + ALPHABET.indexOf(c) }.toString()
}
