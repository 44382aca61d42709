/*
 * Turns an Instagram or Picuki link into a parse result, falling back from one source to the next
 * until one returns code 2000, which every branch treats as success. parsePost first rejects
 * unsupported links, then tries a logged-in API call for stories, reels and posts. After that it
 * tries a no-login embed fetch with one retry, then a server parse, then a paced page request.
 * Analytics events record each stage, and trackName records which stage produced the result.
 * lastParseTime is shared across calls to space out page requests, and parsePost blocks its
 * calling thread on latches and sleeps.
 */
package soldedex

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import analytics.EventSenderHolder
import app.embed.EmbedBodyParser
import app.embed.EmbedFetcher
import app.embed.HostHooks
import app.embed.InsPageParser
import http.HttpClientHolder
import logging.Logger2
import okhttp3.Request
import app.ins.parser.SectionalItemsParser
import app.ins.parser.StoriesParser
import app.ins.parser.UserInfoCallback
import app.ins.model.InsPostData
import network2.ApiRequests
import network2.ParseResult2
import app.parser.PostParser
import app.support.AppSupport
import instagram.url.INSTAGRAM_PATTERN
import instagram.url.REEL_AUDIO_PATTERN
import instagram.url.classifyUrl
import instagram.url.isHomepage
import instagram.url.isPicukiUrl
import instagram.url.isPostUrl
import instagram.url.isReelUrl
import instagram.url.isStoryUrl
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Singleton, so the cache, the pending URL and lastParseTime are shared by every caller in the
 * process.
 */
object InstaParser {
    /**
     * Concurrent map from a string key to a finished parse result, so several threads can read and
     * write it without outside locking.
     */
    @JvmField
    val resultCache: ConcurrentHashMap<String, ParseResult2<InsPostData>> = ConcurrentHashMap()
    /**
     * LiveData holding a URL string; observers are told when it changes.
     */
    @JvmField
    val pendingUrl: androidx.lifecycle.MutableLiveData<String> = androidx.lifecycle.MutableLiveData()
    /**
     * Elapsed-realtime time that the last paced page request was scheduled for; 0 means no page
     * request has run yet, so the first one is not delayed.
     */
    @JvmField
    var lastParseTime: Long = 0

    /**
     * Loads the sectional explore grid, or returns null when any gate fails or the response code
     * is not 2000.
     */
    fun fetchExploreGrid(message: String): ArrayList<InsPostData>? {
        val embedBlocked = HostHooks.instance.isEmbedBlocked()
        // All three must hold: the premium flag, a message equal to "link_download", and the
        // embed-blocked flag; otherwise the method returns null without any network call.
        if (HostHooks.instance.isPremium() && "link_download" == message && embedBlocked) {
            // The values from getAppName() and getCountryCode() are sent below as the cookie and
            // user-agent headers, and both must be non-null for the request to be made.
            val cookie = HostHooks.instance.getAppName()
            val userAgent = HostHooks.instance.getCountryCode()
            if (cookie != null && userAgent != null) {
                HostHooks.application?.let { application ->
                    HostHooks.eventLogger?.invoke(application, "explore_parse_start", null)
                }

                Logger2.log { "SoldeDex:: fetchExploreGrid: userAgent: $userAgent" }
                Logger2.log { "SoldeDex:: fetchExploreGrid: cookie length: ${cookie.length}" }

                // Plain GET with cookie, user-agent and authority headers; no other session
                // headers are added.
                val builder = Request.Builder()
                builder.get()
                builder.addHeader("cookie", cookie)
                builder.addHeader("user-agent", userAgent)
                builder.addHeader("authority", "www.instagram.com")
                builder.url("https://www.instagram.com/api/v1/discover/web/explore_grid/?is_prefetch=false&omit_cover_media=false&module=explore_popular&use_sectional_payload=true&include_fixed_destinations=true")
                val newRequest = builder.build()

                // SectionalItemsParser turns the response body into the result's data, and
                // AppSupport(1) runs the request.
                val result = AppSupport(1).executeRequest(newRequest, SectionalItemsParser)

                // Only code 2000 returns data; any other code falls through to the null at the
                // end.
                if (result.code == 2000) {
                    HostHooks.application?.let { application ->
                        HostHooks.eventLogger?.invoke(application, "explore_parse_success", null)
                    }
                    // The data is cast to the list type, so a null data field still returns null.
                    return result.data as ArrayList<InsPostData>?
                }
            }
        }
        return null
    }

    /**
     * Checked exceptions are declared for Java callers; the page and story paths below can raise
     * IOException from URL connections.
     */
    @Throws(PackageManager.NameNotFoundException::class, IOException::class, NoSuchAlgorithmException::class)
    fun parsePost(url: String, cookie: String?, userAgent: String?): ParseResultHolder<InsPostData> {
        // Names the stage that succeeded; it stays "unspecified" if no stage returns 2000, and the
        // last stage that sets it wins.
        var trackName = "unspecified"

        /*前提 -- 判断url*/
        var result: ParseResult2<InsPostData>? = null
        // Computed once and reused at the end to decide whether the caller's cookie and user agent
        // go on the page request.
        val isSupportedUrl = INSTAGRAM_PATTERN.matcher(url).matches() || isPicukiUrl(url)
        // The 77xx codes mark links that are rejected up front. Each rejection sends an analytics
        // event with the URL as "site" and leaves result non-null but not 2000, so the later
        // fallbacks still run.
        if (!isSupportedUrl) {
            result = ParseResult2(url, 7701, "url is not supported:$url", null)

            val bundle = Bundle()
            bundle.putString("site", url)
            EventSenderHolder.context?.let { context ->
                EventSenderHolder.sender?.send(context, "tech_not_supported_url_parse", bundle)
            }
        } else if (url.contains("help.instagram.com")) {
            result = ParseResult2(url, 7704, "home page url not supported: $url", null)

            val bundle = Bundle()
            bundle.putString("site", url)
            EventSenderHolder.context?.let { context ->
                EventSenderHolder.sender?.send(context, "tech_help_url_parse", bundle)
            }
        } else if (isHomepage(url)) {

            result = ParseResult2(url, 7703, "home page url not supported: $url", null)

            val bundle = Bundle()
            bundle.putString("site", url)
            EventSenderHolder.context?.let { context ->
                EventSenderHolder.sender?.send(context, "tech_home_page_url_parse", bundle)
            }
        } else if (REEL_AUDIO_PATTERN.matcher(url).matches()) {
            result = ParseResult2(url, 7702, "audio url not supported: $url", null)

            val bundle = Bundle()
            bundle.putString("site", url)
            EventSenderHolder.context?.let { context ->
                EventSenderHolder.sender?.send(context, "tech_audio_url_parse", bundle)
            }
        } else if (isPicukiUrl(url)) {
            val bundle = Bundle()
            bundle.putString("site", url)
            EventSenderHolder.context?.let { context ->
                EventSenderHolder.sender?.send(context, "tech_pickuki_url_parse", bundle)
            }

            val newRequest = ApiRequests.buildRequest(url, null)

            result = AppSupport(1).executeRequest(newRequest, PostParser())
        }

        /*第一次尝试--带登录*/
        if (HostHooks.instance.isEmbedBlocked()) {
            // Story links use the logged-in story API. The labelled run block lets each outcome
            // leave early with return@storyParse; reaching the end of the block sets the "url is
            // Illegal" 3001 result.
            if (isStoryUrl(url)) {
                HostHooks.application?.let { application ->
                    HostHooks.eventLogger?.invoke(application, "story_new_parse_start", null)
                }

                // "/stories/" is 9 characters long, so storiesIndex + 9 is where the user name
                // starts.
                val storiesIndex = url.indexOf("/stories/")
                // sUrl inserts a slash before the query when none is there. For example,
                // ".../s/abc?x=1" becomes ".../s/abc/?x=1"; it is only used for the redirect
                // lookup below.
                var sUrl = url
                if (!sUrl.contains("/?")) {
                    sUrl = sUrl.replace("?", "/?")
                }
                run storyParse@{
                    // Direct story link. The user name and story id are taken from between
                    // "/stories/" and the query, which is found as "/?" or else "?".
                    if (storiesIndex != -1) {
                        var endIndex = url.indexOf("/?")
                        // With no query at all, endIndex stays -1 and parsing falls through to the
                        // 3001 "url is Illegal" result.
                        if (endIndex == -1) endIndex = url.indexOf("?")
                        if (endIndex != -1) {
                            // Example: ".../stories/alice/123/?a=b" gives "alice/123", which is
                            // split into userName "alice" and storyId "123".
                            val userAndStory = url.substring(
                                storiesIndex + 9,
                                endIndex
                            )
                            Logger2.log { "SoldeDex:: parseStory: userAndStory: $userAndStory" }
                            val index = userAndStory.split("/")
                            if (index.size > 1) {
                                val userName = index[0]
                                val storyId = index[1]
                                // The host is asked for the user id first, then
                                // HttpClientHolder.userIdCache, and only then is the network used.
                                var userId: String? = HostHooks.instance.getUserIdFor(userName)
                                Logger2.log { "SoldeDex:: parseStory: userName: $userName, storyId: $storyId, userId: $userId" }
                                if (userId == null) {
                                    // The Ref holder lets UserInfoCallback write the fetched id
                                    // from OkHttp's callback thread back to this thread.
                                    val fetchedId = Ref.ObjectRef<String?>()
                                    var cachedId: String? = HttpClientHolder.userIdCache[userName]
                                    fetchedId.element = cachedId
                                    if (cachedId == null) {
                                        val request = HttpClientHolder.buildRequest(
                                            userName,
                                            cookie,
                                            userAgent
                                        )
                                        // The latch turns the async call into a blocking wait of
                                        // at most 10 seconds; on timeout or interruption fetchedId
                                        // keeps whatever the callback set, possibly null.
                                        val latch = CountDownLatch(1)
                                        val call = ApiRequests.getHttpClient().newCall(request)
                                        (call as okhttp3.internal.connection.RealCall).enqueue(UserInfoCallback(latch, fetchedId, userName))
                                        try {
                                            latch.await(10, TimeUnit.SECONDS)
                                        } catch (e: Exception) {
                                            Logger2.log { "SoldeDex:: parseStory: await userId interrupted" }
                                        }
                                        cachedId = fetchedId.element
                                    }
                                    // A null id here leads to the 3001 "userId is null" result
                                    // instead of a story request.
                                    userId = cachedId
                                }
                                if (userId != null) {
                                    result = StoriesParser.fetchStoryInfo(
                                        url,
                                        userId,
                                        storyId,
                                        null,
                                        cookie,
                                        userAgent
                                    )
                                    return@storyParse
                                }
                                result = ParseResult2(
                                    url,
                                    3001,
                                    "userId is null",
                                    null
                                )
                                return@storyParse
                            }
                        }
                    } else {
                        // Story link without "/stories/", such as a share link. A HEAD-less GET is
                        // opened with redirects turned off so the Location header can be read;
                        // getHeaderField triggers the connection itself.
                        val uri = URL(sUrl)
                        val conn = uri.openConnection() as HttpURLConnection
                        conn.instanceFollowRedirects = false
                        conn.connectTimeout = 5000
                        // Null when the server answers without a redirect, which is reported as
                        // "redirectUrl is null" before falling through to 3001.
                        val redirectUrl = conn.getHeaderField("Location")
                        conn.disconnect()
                        Logger2.log { "SoldeDex:: parseStory: redirectUrl: $redirectUrl" }
                        HostHooks.application?.let { application ->
                            HostHooks.eventLogger?.invoke(application, "story_new_s_parse_start", null)
                        }
                        if (redirectUrl != null) {
                            // Takes the run of digits after "/highlights/". For example,
                            // ".../highlights/17890/" yields "17890", which is passed to the story
                            // API as "highlight:17890" with no user or story id.
                            val pattern = Pattern.compile("(?<=/highlights/)(\\d*)(?=/?)")
                            val matcher = pattern.matcher(redirectUrl)
                            // The lookahead "/?" always matches, so any "/highlights/" in the
                            // redirect is found, and the digit run may be empty.
                            if (matcher.find() && matcher.groupCount() > 0) {
                                val highlightId: String? = matcher.group(0)
                                result = StoriesParser.fetchStoryInfo(url, null, null, "highlight:$highlightId", cookie, userAgent)
                                if (result != null && result.code == 2000) {
                                    HostHooks.application?.let { application ->
                                        HostHooks.eventLogger?.invoke(application, "story_new_s_parse_success", null)
                                    }
                                } else {
                                    // Failure event carries the code, the message in "site", and
                                    // at most the first 30 characters of the source in "from" (or
                                    // "null").
                                    HostHooks.application?.let { application ->
                                        val bundle2 = Bundle()
                                        bundle2.putString("type", "get failed")
                                        bundle2.putString("error_value", "${result?.code}")
                                        bundle2.putString("site", "${result?.message}")
                                        var from: String? = null
                                        val source = result?.source
                                        if (source != null) {
                                            from = source.take(30)
                                        }
                                        bundle2.putString("from", "$from")
                                        HostHooks.eventLogger?.invoke(application, "story_new_s_parse_failed", bundle2)
                                    }
                                }
                                return@storyParse
                            } else {
                                HostHooks.application?.let { application ->
                                    val bundle2 = Bundle()
                                    bundle2.putString("type", "highlightId is null")
                                    HostHooks.eventLogger?.invoke(application, "story_new_s_parse_failed", bundle2)
                                }
                            }
                        } else {
                            HostHooks.application?.let { application ->
                                val bundle2 = Bundle()
                                bundle2.putString("type", "redirectUrl is null")
                                HostHooks.eventLogger?.invoke(application, "story_new_s_parse_failed", bundle2)
                            }
                        }
                    }
                    result = ParseResult2(
                        url,
                        3001,
                        "url is Illegal",
                        null
                    )
                }
                // Success or failure of the story attempt is logged here once for every story
                // outcome, including the early returns from the run block.
                if (result != null && result.code == 2000) {
                    HostHooks.application?.let { application ->
                        HostHooks.eventLogger?.invoke(application, "story_new_parse_success", null)
                    }
                    // Other stages below overwrite trackName only when they run and succeed, and
                    // they run only when this result is not 2000.
                    trackName = "client_story"
                } else {
                    // The string codes passed to reportParserError identify the stage that failed:
                    // "2" stories, "3" logged-in reel/post, "1" no-login native.
                    ParserErrorReporter.reportParserError("2")
                    HostHooks.application?.let { application ->
                        val bundle = Bundle()
                        bundle.putString("error_value", "${result?.code}")
                        bundle.putString("site", "${result?.message}")
                        var from: String? = null
                        val source = result?.source
                        if (source != null) {
                            from = source.take(30)
                        }
                        bundle.putString("from", "$from")
                        HostHooks.eventLogger?.invoke(application, "story_new_parse_failed", bundle)
                    }
                }
            } else if (isReelUrl(url) || isPostUrl(url)) {
                // Reels, posts and TV links use the logged-in media-info endpoint, which needs the
                // numeric media id, so the shortcode is converted first.
                HostHooks.application?.let { application ->
                    HostHooks.eventLogger?.invoke(application, "parse_login_reel_post_start", null)
                }

                // Inserting "/" before "?" gives the lookahead below a slash to stop at. For
                // example, ".../reel/ABC?igsh=1" becomes ".../reel/ABC/?igsh=1".
                var sUrl = url
                if (!sUrl.contains("/?")) {
                    sUrl = sUrl.replace("?", "/?")
                }
                var mediaId: String? = null
                // Greedy (.*) after "/reel/", "/p/" or "/tv/" runs up to the last slash in sUrl.
                // For example, ".../p/ABC/?x=1" gives the shortcode "ABC".
                val pattern = Pattern.compile("(?<=/reel/|/p/|/tv/)(.*)(?=/\\??)")
                val matcher = pattern.matcher(sUrl)
                if (matcher.find()) {
                    if (matcher.groupCount() > 0) {
                        val shortId = matcher.group(0)
                        // Shortcodes of 38 or more characters leave mediaId null, which gives the
                        // 3000 "mediaId is null" result.
                        var mediaIdNum: Long = 0
                        Logger2.log { "SoldeDex:: getMediaId: shortCode: $shortId" }
                        if (shortId != null) {
                            if (shortId.length < 38) {
                                // The shortcode is the media id written in a base64 alphabet
                                for (c in shortId) {
                                    // Each character adds one base-64 digit. For example, "BA"
                                    // gives 1 * 64 + 0 = 64.
                                    mediaIdNum = mediaIdNum * 64 + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".indexOf(c)
                                }
                                Logger2.log { "SoldeDex:: getMediaId: mediaId: $mediaIdNum" }
                                mediaId = "$mediaIdNum"
                            }
                        } else {
                            // A null group still yields the id "0", so a request is made for media
                            // 0.
                            mediaId = "$mediaIdNum"
                        }
                    }
                } else {
                    mediaId = null
                }
                // Without a cookie no request is built, and the result is 3001 "cookie is null"; a
                // missing user agent is sent as an empty header instead.
                if (mediaId != null) {
                    Logger2.log { "SoldeDex:: requestReelPostInfo: mediaId: $mediaId, url: $url" }
                    var request: Request? = null
                    if (cookie != null) {
                        val builder = Request.Builder()
                        builder.get()
                        builder.addHeader("cookie", cookie)
                        builder.addHeader("user-agent", if (userAgent == null) "" else userAgent)
                        builder.addHeader("x-ig-app-id", "IG_APP_ID_PLACEHOLDER")
                        builder.url("https://i.instagram.com/api/v1/media/$mediaId/info/")
                        request = builder.build()
                    }
                    // reason and result2 are filled by SoldeDexCallback on OkHttp's thread, and
                    // this thread reads them after the latch.
                    val reason = Ref.ObjectRef<String>()
                    reason.element = ""
                    if (request != null) {
                        val result2 = Ref.ObjectRef<ParseResult2<InsPostData>?>()
                        val latch = CountDownLatch(1)
                        // The callback is given the latch, the result holder, the URL and the
                        // reason holder, and the wait below is bounded at 10 seconds.
                        val call = ApiRequests.getHttpClient().newCall(request)
                        (call as okhttp3.internal.connection.RealCall).enqueue(SoldeDexCallback(latch, result2, url, reason))
                        try {

                            // await returns true once the latch is released. A null holder then
                            // becomes 3000 "no data" plus the reason, and a false return means the
                            // timeout, giving 5553.
                            if (latch.await(10, TimeUnit.SECONDS)) {
                                result = result2.element ?: ParseResult2<InsPostData>(url, 3000, "no data ${reason.element}", null)
                            } else {
                                Logger2.log { "SoldeDex:: requestReelPostInfo: call function timeout" }
                                result = ParseResult2(url, 5553, "call function timeout", null)
                            }
                        } catch (e: Exception) {
                            Logger2.log { "SoldeDex:: requestReelPostInfo: await interruption" }
                            // Interruption while waiting is reported as 3001 and does not re-set
                            // the thread's interrupt flag.
                            result = ParseResult2(url, 3001, "await interruption", null)
                        }
                    } else {
                        result = ParseResult2(url, 3001, "cookie is null", null)
                    }
                } else {
                    result = ParseResult2(url, 3000, "mediaId is null", null)
                    Logger2.log { "SoldeDex:: requestReelPostInfo: mediaId is null" }
                }
                // The outcome is logged once whichever branch set result, including the cookie and
                // mediaId failures.
                if (result != null && result.code == 2000) {
                    HostHooks.application?.let { application ->
                        HostHooks.eventLogger?.invoke(application, "parse_login_reel_post_success", null)
                    }
                    trackName = "client_login_reel_post"
                } else {
                    ParserErrorReporter.reportParserError("3")
                    HostHooks.application?.let { application ->
                        val bundle = Bundle()
                        bundle.putString("error_value", "${result?.code}")
                        bundle.putString("site", "${result?.message}")
                        var from: String? = null
                        val source = result?.source
                        if (source != null) {
                            from = source.take(30)
                        }
                        bundle.putString("from", "$from")
                        HostHooks.eventLogger?.invoke(application, "parse_login_reel_post_failed", bundle)
                    }
                }
            }
        }

        Logger2.log { "SoldeDex:: parsePost: result: $result" }

        /*Native兜底不带登录*/
        val isUsePageHtml = result == null || result.code != 2000
        // No-login fallback; it runs when the logged-in attempt was skipped (result null) or did
        // not reach 2000, and it replaces the earlier result.
        if (isUsePageHtml) {

            // Marks the start of the first detect so the retry below happens only while the total
            // time stays within the host's timeout.
            val startTime = SystemClock.elapsedRealtime()
            HostHooks.application?.let { application ->
                HostHooks.eventLogger?.invoke(application, "parse_no_login_native", null)
            }

            // EmbedFetcher.detect fetches the link without the caller's cookie; its result may be
            // null.
            result = EmbedFetcher.detect(url)

            if (result == null || result.code != 2000) {
                // Reported even when the retry below later succeeds.
                ParserErrorReporter.reportParserError("1")
            }
            // On success trackName becomes "client_no_login", and the later stages are skipped
            // because they need a null or non-2000 result.
            if (result != null && result.code == 2000) {
                HostHooks.application?.let { application ->
                    HostHooks.eventLogger?.invoke(application, "parse_no_login_native_success", null)
                }
                trackName = "client_no_login"
            } else if (result == null ||
                (result != null &&
                        HostHooks.instance.getBlockedCodes().contains(result.code))) {

                // One retry, only when the first detect returned null or a code in the host's
                // blocked list, and only if less than getTimeoutMillis() has passed since
                // startTime.
                if (SystemClock.elapsedRealtime() - startTime < HostHooks.instance.getTimeoutMillis()) {
                    HostHooks.application?.let { application ->
                        HostHooks.eventLogger?.invoke(application, "parse_no_login_native_retry", null)
                    }
                    result = EmbedFetcher.detect(url)
                    if (result != null && result.code == 2000) {
                        HostHooks.application?.let { application ->
                            HostHooks.eventLogger?.invoke(application, "parse_no_login_native_retry_success", null)
                        }
                        // A failed retry keeps its own result, which the next stages then inspect.
                        trackName = "client_no_login_retry"
                    }
                }
            }
        }

        // Server parse runs only for a null result or a blocked code, not for any other failure
        // code.
        if (result == null || (HostHooks.instance.getBlockedCodes().contains(result.code))) {
            if (isReelUrl(url) || isPostUrl(url)) {
                // Requires the debug flag and a last path segment shorter than 38 characters,
                // checked by isPathLengthValid, which also needs a query string.
                if (HostHooks.instance.isDebug() && isPathLengthValid(url)) {
                    HostHooks.application?.let { application ->
                        HostHooks.eventLogger?.invoke(application, "parse_no_login_server", null)
                    }
                    // The reel flag tells the server which kind of link it is; the other arguments
                    // are passed unchanged.
                    result = SoldeDex.parseInner(url, isReelUrl(url), 15, 1234, "parserInstaServer")
                    // parseInner's result is used as non-null here, so a non-2000 server result
                    // still goes on to the page request below.
                    if (result.code == 2000) {
                        HostHooks.application?.let { application ->
                            HostHooks.eventLogger?.invoke(application, "parse_no_login_success", null)
                        }
                        trackName = "server_no_login"
                    }
                }
            }
        }
        // Last resort: a page request, paced against the previous call. The caller's cookie and
        // user agent are sent only for supported URLs.
        if (result == null || result.code != 2000) {
            // Space consecutive page requests apart by a random delay
            var sleep: Long = 0
            val nowTime = SystemClock.elapsedRealtime()
            // First paced request only stores the time and does not wait.
            if (lastParseTime == 0L) {
                lastParseTime = nowTime
            } else {
                // Default gap between page requests is a random value from 1500 to 3000 ms.
                var start = 1500;
                var end = 3000;
                try {
                    // getLocale() is read as "start,end" in milliseconds. Any other number of
                    // parts keeps the defaults; a non-number throws into the catch, leaving start
                    // changed if only the second part was bad.
                    val timeOnceCfg = HostHooks.instance.getLocale().split(",")
                    if (timeOnceCfg.size == 2) {
                        start = timeOnceCfg[0].toInt()
                        end = timeOnceCfg[1].toInt()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                Logger2.log { "SoldeDex:: parsePost: sleep range: $start - $end" }
                // Uniform in [start, end). For example, with 1500 and 3000, Math.random() = 0.5
                // gives 2250.
                val timeOnce = (Math.random() * (end - start) + start).toLong()
                Logger2.log { "SoldeDex:: parsePost: timeOnce: $timeOnce" }


                // Next allowed time is the last scheduled time plus the random gap. Example: last
                // 10000, gap 2000, now 11000 gives time 12000, so the thread sleeps 1000 and
                // lastParseTime becomes 12000.
                val time = lastParseTime + timeOnce
                // If now were 13000, the gap has already passed, so there is no sleep and
                // lastParseTime becomes 13000.
                if (time < nowTime) { //已经超过上次和本次随机时间
                    lastParseTime = nowTime
                    sleep = 0
                } else {
                    lastParseTime = time
                    sleep = time - nowTime
                }
            }
            Logger2.log { "SoldeDex:: parsePost: sleepTime: $sleep" }
            try {
                // Blocks the calling thread; an interrupt ends the wait early and the request
                // still goes ahead.
                if (sleep > 0) Thread.sleep(sleep)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            Logger2.log { "SoldeDex:: parsePost: sleep End" }
            // For links that failed the first check, the page request is sent with no cookie and
            // no user agent.
            val pageCookie = if (isSupportedUrl) cookie else null
            val pageUserAgent = if (isSupportedUrl) userAgent else null
            val support = AppSupport(1)
            // InsPageParser receives the same URL, cookie and user agent that the request was
            // built with.
            result = support.executeRequest(
                ApiRequests.buildRequest(url, pageCookie, userAgent = pageUserAgent),
                InsPageParser(url, pageCookie, pageUserAgent)
            )

            // A reel page answering 404 is fetched again as the same path under "/p/", parsed with
            // EmbedBodyParser and sent without a user agent.
            if (isReelUrl(url) &&
                url.contains("/reel/") && result.code == 404) {
                EventSenderHolder.context?.let { context ->
                    EventSenderHolder.sender?.init(context, "tech_reel_404_detect")
                }

                // This replaces the 404 result, so the holder gets the /p/ outcome whether or not
                // it succeeded.
                result = support.executeRequest(
                    ApiRequests.buildRequest(url.replace("/reel/", "/p/"), pageCookie),
                    EmbedBodyParser(url)
                )

                if (result.code == 2000) {
                    EventSenderHolder.context?.let { context ->
                        EventSenderHolder.sender?.init(context, "tech_reel_404_success")
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString("site", url)
                    EventSenderHolder.context?.let { context ->
                        EventSenderHolder.sender?.send(context, "tech_reel_404_fail", bundle)
                    }
                }
            }
            // Success at this last stage is labelled "client_login" even when the request carried
            // no cookie.
            if (result.code == 2000) {
                trackName = "client_login"
            }
        }
        // The holder pairs the final result, which may be null or a failure, with the trackName of
        // the stage that succeeded.
        val holder = ParseResultHolder<InsPostData>()
        holder.result = result
        holder.message = trackName

        return holder
    }

    /**
     * True when the last path segment before the query is shorter than 38 characters; links with
     * no "?" or with "?" first return false.
     */
    fun isPathLengthValid(url: String): Boolean {
        var path = ""
        try {
            val queryParamStart = url.indexOf('?')
            if (queryParamStart <= 0) {
                return false
            }
            // Splitting the part before "?" on "/" leaves a trailing empty segment when the path
            // ends in "/".
            val segments = url
                .subSequence(0, url.indexOf('?'))
                .split("/")

            if (segments.isNotEmpty()) {
                val last = segments[segments.size - 1]
                path = if (last.isEmpty() && segments.size > 1) segments[segments.size - 2] else last
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // If an exception left path empty, the length is 0 and the method returns true.
        return path.length < 38
    }


    /**
     * Sends detect analytics, but only for detectFrom values "link_download" or "browser"; other
     * sources send nothing.
     */
    fun trackDetect(context: Context?, url: String, isSuccess: Boolean, reason: String, type: String, detectType: String, detectFrom: String) {
        if (detectFrom == "link_download" || detectFrom == "browser") {
            val bundle = Bundle()
            bundle.putString("site", url)
            bundle.putString("link", detectType)
            bundle.putString("from", detectFrom)
            // species is the URL category from classifyUrl and appears in both event bundles.
            bundle.putString("species", classifyUrl(url))
            // real_cause is added only for a non-empty reason, and type only on success.
            if (reason.isNotEmpty()) bundle.putString("real_cause", reason)
            if (isSuccess) bundle.putString("type", type)
            val bundle2 = Bundle()
            bundle2.putString("species", classifyUrl(url))
            if (isSuccess) bundle2.putString("type", type)
            // The trigger event carries only species and type; nothing is sent when context is
            // null.
            context?.let { HostHooks.eventLogger?.invoke(it, "ins_detect_trigger", bundle2) }
            // The outcome event carries the full bundle and is named by isSuccess.
            context?.let { HostHooks.eventLogger?.invoke(it, if (isSuccess) "ins_detect_success" else "ins_detect_fail", bundle) }
        }
    }
}
