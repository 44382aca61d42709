/*
 * Loads a user's story reel and highlight reels for a feed screen built on PersonalFeedFragment.
 * fetchTimeline resolves a user id from the username when none was passed, refreshes the shared
 * highlight map in StoryCache, then fetches the reel items and wraps them as an InsPostBundle with
 * a status code. Highlights reach the screen separately: onViewCreated observes
 * StoryCache.listCacheLiveData with StoryListObserver, which fills the horizontal highlight row.
 * handleError turns failure codes into analytics events and an empty-state panel, which stays
 * hidden when highlights are already shown.
 */
package app.feed

import adapters.HighlightAdapter
import app.ui.EventLogger
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.webkit.CookieManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import network2.ApiRequests
import network2.ParseResult2
import app.ins.model.InsMediaInfo
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostBundle
import app.ins.model.InsPostData
import app.ins.model.InsUserProfile
import app.ins.parser.AwaitInterruptedMessage
import app.ins.parser.HighlightReelParser
import app.ins.parser.MediaCache
import app.ins.parser.ReelItemsFetcher
import app.ins.parser.UserInfoCallback
import app.util2.ConfigFlags
import app.data.MediaCache as StoryCache
import com.google.firebase.analytics.FirebaseAnalytics
import http.HttpClientHolder
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.activity.HighlightDetailActivity
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import logging.Logger2
import org.json.JSONObject

class StoryHomeFragment: PersonalFeedFragment() {
    /**
     * Horizontal highlight row from the inflated stub layout; it stays null until inflateListView
     * has run.
     */
    var highlightList: RecyclerView? = null
    /**
     * Either passed in the arguments or resolved from the username inside fetchTimeline;
     * StoryListObserver reads it to pick its cache entry.
     */
    var userId: String? = null

    /**
     * Created on first access and then reused, so StoryListObserver and handleError work on the
     * same item list.
     */
    val adapterLazy = lazy { HighlightAdapter() }
    val highlightAdapter: HighlightAdapter get() = adapterLazy.value

    /**
     * Replaces the stub with a layout holding both the main list and the highlight row; if the
     * view or the stub is missing, neither list is assigned.
     */
    override fun inflateListView() {
        view?.findViewById<ViewStub>(R.id.rvStub)?.apply {
            layoutResource = R.layout.layout_story_home_list
            inflate().also {
                recyclerView = it.findViewById(R.id.rvList)
                highlightList = it.findViewById(R.id.rvHighlightList)
            }
        }
    }

    override fun readArguments() {
        username = arguments?.getString("username")
        profilePicUrl = arguments?.getString("profilePicUrl")
        userId = arguments?.getString("userId")
        // Defaults to true when there are no arguments; handleError uses it to decide whether the
        // subtitle is shown.
        showJumpBrowser = arguments?.getBoolean("is_show_jump_browser") ?: true
    }

    override fun getShowEventName(): String {
        return "storyDown_show"
    }

    override fun getNetErrorEventName(): String {
        return "storyDown_netError"
    }

    /**
     * A user id alone is enough, because fetchTimeline skips the username lookup when it has one.
     */
    override fun hasUsername(): Boolean = !userId.isNullOrEmpty() || !username.isNullOrEmpty()

    /**
     * Blocks the calling thread: it waits up to 10 seconds on the lookup and runs synchronous
     * requests. It returns null when no id can be found; otherwise code 2000 with items, or the
     * fetch's 3000 or 3001 code with null data.
     */
    override fun fetchTimeline(): ParseResult2<InsPostBundle>? {
        if (this.userId.isNullOrEmpty()) {
            val username = username
            if (username != null) {
                // If reading the cookie fails, an empty string is used so the request is still
                // sent.
                val cookie: String? = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                var userAgent: String? = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                // When the flag is on, buildRequest receives null instead of the fixed agent
                // string.
                if (ConfigFlags.enabled) {
                    userAgent = null
                }
                // Mutable holder so UserInfoCallback can write the resolved id from the network
                // thread.
                val userInfoRef = Ref.ObjectRef<String?>()
                userInfoRef.element = HttpClientHolder.userIdCache[username]
                // On a cache miss the lookup is enqueued and this thread waits on the latch. On
                // timeout or interruption the holder can still be null, and the empty-id check
                // below then returns null.
                if (userInfoRef.element == null) {
                    val request = HttpClientHolder.buildRequest(username, cookie, userAgent)
                    val latch = CountDownLatch(1)
                    ApiRequests.getHttpClient().newCall(request).enqueue(UserInfoCallback(latch, userInfoRef, username))
                    try {
                        latch.await(10, TimeUnit.SECONDS)
                    } catch (e: Exception) {
                        Logger2.log(AwaitInterruptedMessage)
                    }
                }
                // The field is assigned even when the result is null, so the next call tries the
                // lookup again.
                this.userId = userInfoRef.element
            }
        }
        val userId = this.userId
        if (userId.isNullOrEmpty()) {
            return null
        }
        // Highlights are reused for three minutes before being fetched again
        val cachedHighlights = StoryCache.listCacheLiveData.getValue()
        if (System.currentTimeMillis() - StoryCache.lastUpdateTime <= 180000 && cachedHighlights?.get(userId) != null) {
            // Reposting the same map wakes observers, so the highlight row refreshes without a new
            // request.
            StoryCache.listCacheLiveData.postValue(cachedHighlights)
        } else {
            val cookie: String? = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Query variables that ask for highlight reels, chaining and live status, with reels,
            // suggestions and related profiles turned off.
            val variables = JSONObject().apply {
                put("user_id", userId)
                put("include_chaining", true)
                put("include_reel", false)
                put("include_suggested_users", false)
                put("include_logged_out_extras", false)
                put("include_highlight_reels", true)
                put("include_related_profiles", false)
                put("include_live_status", true)
            }
            // The JSON goes into the query string, so it must be URL-encoded.
            val encodedVariables = URLEncoder.encode(variables.toString(), "UTF-8")
            val queryUrl = "https://www.instagram.com/graphql/query/?query_hash=ad99dd9d3646cc3c0dda65debcd266a7&variables=$encodedVariables"

            // A non-success status, a missing body or any exception all give an empty list rather
            // than an error.
            val highlightsList: List<InsMediaInfo> = try {
                ApiRequests.execute2(queryUrl, cookie, null, null).use { response ->
                    if (!response.isSuccessful) {
                        ArrayList<InsMediaInfo>()
                    } else {
                        val body = response.body
                        if (body != null) {
                            HighlightReelParser.parseHighlightReels(body.string())
                        } else {
                            ArrayList<InsMediaInfo>()
                        }
                    }
                }
            } catch (e: Exception) {
                ArrayList<InsMediaInfo>()
            }
            // Adds this user's list to the existing shared map so other users' entries remain;
            // postValue hands the update over from this background thread.
            StoryCache.listCacheLiveData.postValue((StoryCache.listCacheLiveData.getValue() ?: ConcurrentHashMap()).apply {
                put(userId, highlightsList)
            })
            // An empty result resets the timestamp to 0, so the next call fetches again instead of
            // keeping an empty list for three minutes. The timestamp is shared by all users.
            StoryCache.lastUpdateTime = if (highlightsList.isNotEmpty()) System.currentTimeMillis() else 0L
        }
        // url and reelUrl are built from the same arguments; url labels the returned result, and
        // reelUrl is used for the fetch and the cached detail entry.
        val url = HttpClientHolder.buildUrl(userId, null)
        val ownerName = username
        val ownerPicUrl = profilePicUrl
        val reelUrl = HttpClientHolder.buildUrl(userId, null)
        val userProfile = InsUserProfile().apply {
            this.ownerId = userId
            this.userName = ownerName
            this.profilePicUrl = ownerPicUrl
        }
        // A code-1000 entry with no data is posted under the user id before the reel fetch starts.
        val zero: ParseResult2<InsPostData> = ParseResult2(reelUrl, 1000, "", null)
        StoryCache.detailCacheLiveData.postValue((StoryCache.detailCacheLiveData.getValue() ?: ConcurrentHashMap()).apply {
            put(userId, zero)
        })
        // 2000 means items were found, 3000 means the reel was empty, and 3001 means an exception;
        // every path keeps the profile in its post data.
        val result = try {
            val cookie: String? = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val items = ReelItemsFetcher.fetchReelItems(reelUrl, cookie, null)
            if (items.isNotEmpty()) {
                val basicInfo = InsPostBasicInfo().apply {
                    displayUrl = items.getOrNull(0)?.displayUrl
                }
                val postData = InsPostData().apply {
                    this.userProfile = userProfile
                    this.nodes = items
                    this.basicInfo = basicInfo
                }
                ParseResult2(reelUrl, 2000, "", postData)
            } else {
                val postData = InsPostData().apply {
                    this.userProfile = userProfile
                }
                ParseResult2(reelUrl, 3000, "", postData)
            }
        } catch (e: Exception) {
            val postData = InsPostData().apply {
                this.userProfile = userProfile
            }
            ParseResult2(reelUrl, 3001, "", postData)
        }
        val postData = result.data
        val postNodeList = postData?.nodes
        // Each raw node becomes a story item, with the fetched profile as its owner.
        val nodes = postNodeList?.map { node ->
            HighlightDetailActivity.createStoryItem("insaver_add_story", userId, node).apply {
                owner = result.data?.userProfile
            }
        }
        // With no items, the fetch code (3000 or 3001) is passed on with null data.
        if (postNodeList == null || nodes.isNullOrEmpty()) {
            return ParseResult2(url, result.code, "", null)
        }
        val firstNode = postNodeList[0]
        // The link built from the first node becomes the key for the raw node list in
        // MediaCache.listCache.
        val usernamePrefix = HighlightDetailActivity.buildStoryLink("insaver_add_story", userId, firstNode)
        MediaCache.listCache[usernamePrefix] = postNodeList
        val bundle = InsPostBundle().apply {
            items = nodes
        }
        return ParseResult2(url, 2000, "", bundle)
    }

    /**
     * 3001 logs a fetch error, 2201 a private account and any other code an empty view. The
     * empty-state panel is then shown unless highlights are already present.
     */
    override fun handleError(errorCode: Int) {
        when (errorCode) {
            3001 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("storyDown_getError", null)
                    EventLogger.logEvent("storyDown_getError", null, Logger2)
                }
            }
            2201 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("storyDown_private", null)
                    EventLogger.logEvent("storyDown_private", null, Logger2)
                }
            }
            else -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("storyDown_show_empty", null)
                    EventLogger.logEvent("storyDown_show_empty", null, Logger2)
                }
            }
        }
        binding?.selectText?.visibility = View.GONE
        // Highlights already on screen count as content, so the error panel is not shown over
        // them.
        if (highlightAdapter.itemCount > 0) {
            return
        }
        binding?.networkErrorInclude?.apply {
            root.visibility = View.VISIBLE
            // The subtitle is shown only when a username is known and jumping to the browser is
            // allowed.
            subtitleText.visibility = if (username != null && showJumpBrowser) View.VISIBLE else View.GONE
            iconImage.setImageResource(R.mipmap.ic_empty)
        }
        // 3000 means the requests succeeded but found nothing, so the action is hidden; any other
        // code shows the action and the failure message.
        if (errorCode == 3000) {
            binding?.networkErrorInclude?.apply {
                actionText?.visibility = View.GONE
                messageText.setText(R.string.user_has_no_stories_or_highlights)
            }
        } else {
            binding?.networkErrorInclude?.apply {
                actionText?.visibility = View.VISIBLE
                messageText.setText(R.string.failed_to_get_files)
            }
        }
    }

    override fun updateDownloadAllButton() {
        binding?.loginInclude?.apply {
            titleText.setText(R.string.view_and_download_stories_or_highlights)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        highlightList?.apply {
            // Orientation 0 is LinearLayoutManager's horizontal mode; item animations are turned
            // off.
            layoutManager = LinearLayoutManager(this@StoryHomeFragment.context, 0, false)
            itemAnimator = null
            adapter = highlightAdapter
        }
        // Tied to the view lifecycle, so updates stop once the view is destroyed; each map posted
        // by fetchTimeline refreshes the highlight row.
        StoryCache.listCacheLiveData.observe(viewLifecycleOwner, StoryListObserver(this))
        // Here the retry action only logs a click event.
        adapter.retryAction = {
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("personal_story_item_click", null)
                EventLogger.logEvent("personal_story_item_click", null, Logger2)
            }
        }
    }
}
