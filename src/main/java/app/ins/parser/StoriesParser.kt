/*
 * Fetches story or highlight media from the reels_media API and picks out the single item the
 * caller asked for. fetchStoryInfo builds a cookie-authenticated request for one reel id and sends
 * it asynchronously. It then blocks the calling thread on a latch for up to ten seconds while the
 * callback fills resultState or errorMessage. Inside the callback, parseStoryMedia finds the item
 * matching the highlight's cover media id or the story pk and builds an InsPostData with one node.
 * Outcomes are ParseResult2 codes: 2000 success, 3000 no data, 3001 parse or setup failure, and
 * 5553 network failure or timeout.
 */
package app.ins.parser

import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import logging.Logger2
import network2.ApiRequests
import network2.ParseResult2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

object StoriesParser {

    fun fetchStoryInfo(
        url: String,
        userId: String?,
        storiesId: String?,
        highlightId: String?,
        cookie: String?,
        userAgent: String?
    ): ParseResult2<InsPostData>? {
        Logger2.sink.log {
            "StoriesP:: requestStoryInfo: url: $url, userId: $userId, " +
                "storiesId: $storiesId, highlightId: $highlightId"
        }

        // A highlight id takes priority over the user id as the reel to request. With neither, the
        // method returns null instead of a ParseResult2.
        val reelId = highlightId ?: userId ?: return null

        val reqUrl = "https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=$reelId"
        // Without a cookie no request is built, and the method falls through to the "cookie is
        // null" result.
        val request = cookie?.let {
            Request.Builder()
                .get()
                .header("cookie", it)
                .header("user-agent", userAgent ?: "")
                .header("x-ig-app-id", "<INSTAGRAM_APP_ID>")
                .url(reqUrl)
                .build()
        }

        // This is written on the callback thread and read after the latch is released. It only
        // adds detail to the code 3000 message.
        var errorMessage = ""

        if (request != null) {
            // This stays null when the response is not successful or has no body, and the caller
            // then maps that case to 3000.
            var resultState: ParseResult2<InsPostData>? = null
            // A count of one lets the caller wait for whichever of onFailure or onResponse runs
            // first.
            val latch = CountDownLatch(1)

            ApiRequests.getHttpClient().newCall(request).enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Logger2.sink.log {
                            "StoriesP:: requestStoryInfo onFailure: e: $e"
                        }
                        resultState = ParseResult2(url,
                            5553,
                            "call onFailure e: ${e.message}",
                            null)
                        latch.countDown()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Reading the body can fail mid-stream, so that case goes through
                        // onFailure. There it is reported as 5553 and the latch is still counted
                        // down, and the return skips the rest of onResponse.
                        val responseBody = try {
                            response.body?.string()
                        } catch (e: IOException) {
                            onFailure(call, e)
                            return
                        }
                        Logger2.sink.log {
                            "StoriesP:: requestStoryInfo: isSuccessful: ${response.isSuccessful}, " +
                                "reason: ${response.code}, message: ${response.message}, " +
                                "body: ${responseBody?.length}"
                        }
                        if (response.isSuccessful) {
                            if (responseBody != null) {
                                // Parse exceptions are caught here so the callback still reaches
                                // countDown. A null result, whether from an exception or from no
                                // match, becomes code 3001.
                                val insPostData = try {
                                    parseStoryMedia(storiesId, highlightId, responseBody)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    errorMessage = "parse error ${e.message}"
                                    null
                                }
                                if (insPostData != null) {
                                    resultState = ParseResult2(url, 2000, "success", insPostData)
                                }
                                if (insPostData == null) {
                                    resultState = ParseResult2(url, 3001, "parse exception", insPostData)
                                }
                            }
                        } else {
                            // A non-success status leaves resultState null, so the waiting caller
                            // reports 3000 with this code and message appended.
                            errorMessage = "code: ${response.code}, message: ${response.message}"
                        }
                        latch.countDown()
                    }
                }
            )

            return try {
                // await returns false when ten seconds pass without a countDown, and that case is
                // reported as a 5553 timeout.
                if (latch.await(10, TimeUnit.SECONDS)) {
                    // A finished callback without resultState becomes 3000. For example, a 404
                    // response yields "no data code: 404, message: ..." as the message.
                    resultState ?: ParseResult2(url, 3000, "no data $errorMessage", null)
                } else {
                    Logger2.sink.log { "StoriesP:: parseInner: ins server parse time out !" }
                    ParseResult2(url, 5553, "call function timeout", null)
                }
            } catch (e: Exception) {
                // Interruption of the waiting thread is reported as 3001.
                Logger2.sink.log { "StoriesP:: parseInner: ins server parse  await interruption !" }
                ParseResult2(url, 3001, "await interruption", null)
            }
        }
        return ParseResult2(url, 3001, "cookie is null", null)
    }

    /**
     * Returns the first item that matches the target across all reels, or null when nothing
     * matches. JSON errors propagate to the caller in onResponse, which turns them into a parse
     * error.
     */
    private fun parseStoryMedia(
        storiesId: String?,
        highlightId: String?,
        data: String
    ): InsPostData? {
        val jsonObject = JSONObject(data)
        jsonObject.optJSONArray("reels_media")?.let {
            for (i in 0 until it.length()) {
                // Each reels_media entry must be a JSON object, since anything else throws
                // ClassCastException, which the callback reports as a parse error.
                val reels = it.get(i) as JSONObject
                val user = reels.optJSONObject("user")
                val insUserProfile = InsUserProfile()
                user?.let { reelsUser ->
                    insUserProfile.profilePicUrl = reelsUser.optString("profile_pic_url")
                    insUserProfile.userName = reelsUser.optString("username")
                    insUserProfile.ownerId = reelsUser.optString("pk")
                    insUserProfile.fullName = reelsUser.optString("full_name")
                    insUserProfile.isPrivate = reelsUser.optBoolean("is_private")
                }
                val items = reels.optJSONArray("items")
                // For highlights the target is the reel's cover media id, so the item returned is
                // the one matching the cover.
                val highMediaId = if (highlightId != null)
                    reels.optJSONObject("cover_media")?.optString("media_id")
                else null

                Logger2.sink.log {
                    "StoriesP:: parseUserMedia: highlightId: $highlightId, " +
                        "highMediaId: $highMediaId, storiesId: $storiesId"
                }
                // With neither a cover media id nor a story id there is nothing to match. The
                // break leaves the outer loop, so null is returned.
                if (highMediaId == null && storiesId == null) {
                    break
                }
                items?.let { itemsArray ->
                    for (j in 0 until itemsArray.length()) {
                        val item = itemsArray.get(j) as JSONObject
                        // Highlights match on the item id and stories on its pk. Because && binds
                        // tighter than ||, each id/field pair is checked as its own condition.
                        if (highMediaId != null && highMediaId == item.optString("id") ||
                            storiesId != null && storiesId == item.optString("pk")) {
                            Logger2.sink.log {
                                "StoriesP:: parseUserMedia: 找到媒体资源了!!!：$item"
                            }
                            //寻找图片
                            val imageUrl = (item.optJSONObject("image_versions2")
                                ?: item.optJSONObject("image_versions"))
                                ?.optJSONArray("candidates")?.let {
                                    // Only the first candidate's URL is taken, and an empty or
                                    // missing candidates array yields null.
                                    if (it.length() > 0) (it.get(0) as JSONObject).optString("url")
                                    else null
                                }
                            Logger2.sink.log {
                                "StoriesP:: parseUserMedia: imageUrl: $imageUrl"
                            }
                            //寻找视频
                            val videoUrl = if (item.optInt("media_type") == 2) {
                                // Video URLs are looked up only for media_type 2. For other types
                                // videoUrl stays null and the node is an image.
                                item.optJSONArray("video_versions")?.let {
                                    if (it.length() > 0) (it.get(0) as JSONObject).optString("url")
                                    else null
                                }
                            } else null
                            Logger2.sink.log {
                                "StoriesP:: parseUserMedia: videoUrl: $videoUrl"
                            }

                            val accessibilityCaption = item.optString("accessibility_caption")

                            val insPostData = InsPostData()
                            val insPostDataNodes = arrayListOf<InsPostDataNode>()
                            val insPostDataNode = InsPostDataNode().apply {
                                // isVideo depends only on whether a video URL was found, so a
                                // type-2 item with no video_versions becomes an image node.
                                this.isVideo = videoUrl != null
                                this.videoUrl = videoUrl
                                this.displayUrl = imageUrl
                                // itemId is the requested story id rather than the matched item's
                                // id, so it is null for highlights.
                                itemId = storiesId
                            }
                            insPostDataNodes.add(insPostDataNode)
                            insPostData.nodes = insPostDataNodes
                            insPostData.basicInfo = InsPostBasicInfo().apply {
                                displayUrl = imageUrl
                                caption = accessibilityCaption
                            }
                            insPostData.userProfile = insUserProfile
                            // The parse client is recorded as this object's simple class name.
                            insPostData.setParseClient(javaClass.simpleName)

                            Logger2.sink.log {
                                "StoriesP:: parseUserMedia: insPostData: ${Gson().toJson(insPostData)}"
                            }
                            return insPostData
                        }
                    }
                }
            }
        }
        return null
    }

}
