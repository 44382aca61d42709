/*
 * Turns the HTML of an embedded post page into an InsPostData holding a user profile, basic counts
 * and one node per image or video. parseEmbedHtml uses a regex to pull the JSON argument of the
 * page's s.handle(...) call, then passes it to parseContextJson. That method walks the "require"
 * array down to a media object stored in a nested contextJSON string. If that yields nothing and
 * the caller flags a single reel shown as a video card, parseEmbedHtml scrapes the image, caption,
 * like count and user from page elements with Jsoup instead. Both paths return null rather than a
 * post with no nodes.
 */
package app.ins.parser

import android.text.Html
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Parse embed html page data
 */
internal object EmbedParser {

    /**
     * Scans "require" entries that have at least four elements and whose first element is
     * "PolarisEmbedSimple". Inside the array at index 3, it parses each object's "contextJSON"
     * string and reads context.media. The first element with a media object decides the result:
     * the method returns there and never tries later elements or entries. getJSONArray throws when
     * "require" is missing, and parseEmbedHtml catches that.
     */
    fun parseContextJson(content: JSONObject, videoThumbnail: Boolean): InsPostData? {
        val requires = content.getJSONArray("require")
        val requiresLength = requires.length()
        for (i in 0 until requiresLength) {
            val item = requires.optJSONArray(i)
            // Index 3 is read below, so entries with three or fewer elements are skipped.
            if (item.length() <= 3) {
                continue
            }

            val itemName = item.get(0) as? String
            if (itemName != "PolarisEmbedSimple") {
                continue
            }

            val requireSimple = item.optJSONArray(3)
            if (requireSimple.length() <= 0) {
                continue
            }

            val requireSimpleLen = requireSimple.length()
            for (j in 0 until requireSimpleLen) {
                val qlJSON = requireSimple.get(j) as? JSONObject ?: continue
                val contextJsonData = qlJSON.optString("contextJSON")
                if (contextJsonData.isEmpty()) {
                    continue
                }
                // The context is a JSON string nested inside the outer JSON, so it is parsed a
                // second time; a malformed string throws out of this method.
                val contextJSON = JSONObject(contextJsonData)
                val contextObj = contextJSON.optJSONObject("context") ?: continue
                val media = contextObj.optJSONObject("media") ?: continue

                val owner = media.optJSONObject("owner")
                // A sidecar carries one edge per child, and its presence picks the multi-node path
                // below; otherwise the media object itself becomes the single node.
                val sidecar = media.optJSONObject("edge_sidecar_to_children")
                val edges = sidecar?.optJSONArray("edges")

                val instagramPostInfo = InsPostData()
                val basicInfo = InsPostBasicInfo()
                // Html.fromHtml decodes entities such as "&amp;" in the url back to "&".
                basicInfo.displayUrl = Html.fromHtml(media.optString("display_url").orEmpty()).toString()
                basicInfo.takenAtTimestampInSeconds = media.optLong("taken_at_timestamp")
                basicInfo.caption =
                    media.optJSONObject("edge_media_to_caption")?.optJSONArray("edges")
                        ?.optJSONObject(0)?.optJSONObject("node")?.optString("text")
                // A missing edge object gives -1, while an object without "count" gives optLong's
                // 0, so -1 stays distinct from a real zero.
                basicInfo.commentCount = media.optJSONObject("edge_media_to_comment")
                    ?.optLong("count") ?: -1L
                basicInfo.starCount = media.optJSONObject("edge_liked_by")
                    ?.optLong("count") ?: -1L
                instagramPostInfo.basicInfo = basicInfo
                val userProfile = InsUserProfile()
                userProfile.profilePicUrl =
                    Html.fromHtml(owner?.optString("profile_pic_url").orEmpty()).toString()
                userProfile.userName = owner?.optString("username").orEmpty()
                userProfile.fullName = owner?.optString("full_name").orEmpty()
                userProfile.ownerId = owner?.optString("id").orEmpty()
                instagramPostInfo.userProfile = userProfile
                val nodes = ArrayList<InsPostDataNode>()
                if (edges != null) {
                    val nodeLength = edges.length()
                    // Builds one node per edge, so three edges give three nodes, and the video
                    // check below is not applied to them. An empty edges array leaves nodes empty,
                    // and the method returns null.
                    for (k in 0 until nodeLength) {
                        val node = edges.optJSONObject(k).optJSONObject("node")
                        val postDataNode = InsPostDataNode()
                        postDataNode.isVideo = node?.optBoolean("is_video") ?: false
                        postDataNode.videoUrl = Html.fromHtml(node?.optString("video_url").orEmpty()).toString()
                        postDataNode.displayUrl =
                            Html.fromHtml(node?.optString("display_url").orEmpty()).toString()
                        postDataNode.itemId = node?.optString("id")
                        nodes.add(postDataNode)
                    }

                    instagramPostInfo.nodes = nodes
                } else {
                    val videoUrl = Html.fromHtml(media.optString("video_url").orEmpty()).toString()

                    // When requested, only keep the video if a HEAD request to its url succeeds
                    var isValidVideoUrl = true
                    // execute() is a blocking network call, so with videoThumbnail set this must
                    // run off the Android main thread. An empty or malformed video_url, as on a
                    // plain image post, makes the builder throw; isValidVideoUrl then stays false
                    // and the method returns null.
                    if (videoThumbnail) {
                        isValidVideoUrl = false
                        try {
                            val requestBuilder = Request.Builder()
                            requestBuilder.url(videoUrl)
                            requestBuilder.method("HEAD", null)
                            val request = requestBuilder.build()
                            val clientBuilder = OkHttpClient.Builder()
                            // callTimeout bounds the whole HEAD call to 10 seconds, and a new
                            // client is built for each check.
                            clientBuilder.callTimeout(10L, TimeUnit.SECONDS)
                            // use closes the response; only a 2xx status counts as valid.
                            isValidVideoUrl = clientBuilder.build().newCall(request).execute().use { it.isSuccessful }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (isValidVideoUrl) {
                        val postDataNode = InsPostDataNode()
                        postDataNode.isVideo = media.optBoolean("is_video")
                        postDataNode.videoUrl = videoUrl
                        postDataNode.displayUrl =
                            Html.fromHtml(media.optString("display_url").orEmpty()).toString()
                        postDataNode.itemId = media.optString("id")
                        nodes.add(postDataNode)
                    }
                    instagramPostInfo.nodes = nodes
                }
                // Returning here ends the search even when nodes is empty.
                return if (nodes.isNotEmpty()) instagramPostInfo else null
            }
        }
        return null
    }

    @Suppress("NestedBlockDepth")
    fun parseEmbedHtml(
        content: String,
        isSingleReel: Boolean,
        videoThumbnail: Boolean,
        isVideoCard: Boolean,
    ): InsPostData? {
        // Without DOTALL, the greedy (.*) stays on one line and runs to the last ");" on it that
        // is directly followed by a word character, since \b after ";" needs one. The captured
        // group is the JSON handed to handle.
        val pattern = "new ServerJS\\(\\)\\);s\\.handle\\((.*)\\);\\b"
        var jsonData: String? = null
        try {
            val matcher = Pattern.compile(pattern).matcher(content)
            if (matcher.find() && matcher.groupCount() >= 1) {
                jsonData = matcher.group(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (jsonData.isNullOrEmpty()) {
            return null
        }

        // Unlike the regex step and parseContextJson, invalid JSON here throws a JSONException to
        // the caller.
        val jsonObj = JSONObject(jsonData)
        var instagramPostInfo: InsPostData? = null
        try {
            // Any failure inside parseContextJson, including a missing "require" array, is dropped
            // and leaves the result null so the fallback can run.
            instagramPostInfo = parseContextJson(jsonObj, videoThumbnail)
        } catch (e: Exception) {
        }

        // Fall back to extracting the usable data directly from the embed html

        if (instagramPostInfo == null && isSingleReel && isVideoCard) {
            // The fallback can only produce an image post with a single node.
            val nodeDoc = Jsoup.parse(content)

            // Make sure the embed post is an image type
            val embedTemplate = nodeDoc.getElementsByClass("Embed").getOrNull(0)
            val mediaType = embedTemplate?.attr("data-media-type")
            // A missing Embed element or attribute gives null here, and the post is treated as an
            // image.
            if (mediaType?.contains("Video") == true) {
                // This embed post is of video type
                return null
            }

            instagramPostInfo = InsPostData()

            val embeddedMediaImage = nodeDoc.getElementsByClass("EmbeddedMediaImage").getOrNull(0)
            val embeddedMediaImageSrc = embeddedMediaImage?.attr("src")
            // Without the image source there is nothing to show, so the post is dropped.
            if (embeddedMediaImageSrc.isNullOrEmpty()) {
                return null
            }

            val captionElement = nodeDoc.getElementsByClass("Caption").getOrNull(0)
            val caption = captionElement?.text()

            val basicInfo = InsPostBasicInfo()
            basicInfo.displayUrl = embeddedMediaImageSrc
            basicInfo.caption = caption

            val socialProofElement = nodeDoc.getElementsByClass("SocialProof").getOrNull(0)
            val socialProofs = socialProofElement?.text()
            var starCount = -1L
            if (socialProofs != null) {
                try {
                    // Commas are stripped first so grouped numbers parse whole: "1,234 likes"
                    // becomes "1234 likes", and the first digit run gives 1234. No digits, or a
                    // run too long for a Long, leaves -1.
                    val input = socialProofs.replace(",", "")
                    val matcher = Pattern.compile("(\\d+)").matcher(input)
                    if (matcher.find() && matcher.groupCount() > 0) {
                        starCount = matcher.group(0)?.toLong() ?: -1L
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            basicInfo.starCount = starCount

            instagramPostInfo.basicInfo = basicInfo

            val userProfile = InsUserProfile()
            // The page shows only a username, so it fills both name fields and the owner id stays
            // empty.
            val userName = nodeDoc.getElementsByClass("UsernameText").getOrNull(0)?.text()
            val avatar = nodeDoc.getElementsByClass("Avatar").getOrNull(0)
            val avatarImgSrc = avatar?.getElementsByTag("img")?.getOrNull(0)?.attr("src")
            userProfile.profilePicUrl = avatarImgSrc
            userProfile.userName = userName
            userProfile.fullName = userName
            userProfile.ownerId = ""

            instagramPostInfo.userProfile = userProfile

            val nodes = ArrayList<InsPostDataNode>()
            val postDataNode = InsPostDataNode()
            postDataNode.isVideo = false
            postDataNode.displayUrl = embeddedMediaImageSrc
            postDataNode.videoUrl = ""
            postDataNode.itemId = ""
            nodes.add(postDataNode)

            instagramPostInfo.nodes = nodes
            if (nodes.isEmpty()) {
                instagramPostInfo = null
            }
        }
        return instagramPostInfo
    }
}
