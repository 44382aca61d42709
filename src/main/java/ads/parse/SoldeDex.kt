package ads.parse

import ad.tasks.AdTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.account.AccountManager
import app.data.InsDataRepository
import app.download.DownloadStore2
import app.embed.HostHooks
import app.ins.model.InsPostData
import app.ins.model.InsPostList
import app.ins.parser.SectionalItemsParser2
import app.ins.parser.TopicsIdLog
import app.support.AppSupport
import download.schedule.DownloadScheduler
import instagram.url.classifyUrl
import logging.Logger2
import network2.ParseResult2
import okhttp3.Request
import post.media.PostConverter
import selnevia.instagram.video.downloader.photo.App
import soldedex.InstaParser
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * The parse facade: links go to InstaParser on a background thread, the result lands in
 * InstaParser.resultCache / pendingUrl and, on success, as a task in DownloadStore2.latestTask.
 */
object SoldeDex {
    @JvmField val instance: SoldeDex = this
    /** The parse progress ad of the running user parse; AdTask reads and finishes it. */
    @JvmField var parseListener: ParseAdProgressController? = null
    var onProgress: ((Float, Int) -> Unit)? = null
    /** Shows the "link copied" notification (id, link). */
    var sourceRegisteredListener: ((Int, String) -> Unit)? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    private val HASH_TAG = Pattern.compile("#([\\p{L}\\p{N}_]+)")

    /** The HostHooks subclass the app installs; callback runs when the progress ad reaches 1. */
    abstract class Host : HostHooks() {
        var callback: (() -> Unit)? = null
    }

    object HostHooksImpl : Host() {
        /** Developer switch: lets InstaParser try the server parse step. */
        var initialized = false
        override fun isDebug(): Boolean = initialized
        /** The signed-in account's cookie; with it InstaParser makes its signed-in attempt first. */
        override fun getSessionCookie(): String? = AccountManager.currentAccount?.cookie
        override fun isEmbedBlocked(): Boolean = getSessionCookie() != null
    }

    fun prepare() {
        if (HostHooks.application == null) HostHooks.application = App.instance
        if (HostHooks.instance !is Host) HostHooks.instance = HostHooksImpl
    }

    fun parseUrl(url: String?, isUserAction: Boolean = true, showProgress: Boolean = true, from: String? = null) {
        Logger2.log(ScheduleInsParseLog(from ?: "", url ?: ""))
        if (url.isNullOrEmpty()) return
        prepare()
        InstaParser.resultCache[url] = ParseResult2(url, 1000, "parsing", null)
        InstaParser.pendingUrl.postValue(url)
        if (showProgress) {
            mainHandler.post { parseListener = ParseAdProgressController(10000L, ProgressReachedHandler) }
        }
        executor.execute { parseNow(url, isUserAction, from) }
    }

    /** Runs the parse on the calling thread and publishes its result; returns it too. */
    fun parseNow(url: String, isUserAction: Boolean, from: String?): ParseResult2<InsPostData> {
        val result: ParseResult2<InsPostData> = try {
            InstaParser.parsePost(url, HostHooks.instance.getSessionCookie(), null).result
                ?: ParseResult2(url, 3000, "no result", null)
        } catch (e: Exception) {
            ParseResult2(url, 3001, "${e.message}", null)
        }
        InstaParser.resultCache[url] = result
        val data = result.data
        val ok = result.code == 2000 && data != null
        var type = ""
        if (data != null && ok) {
            val task = PostConverter.convert(url, data)
            task.source = from ?: "link_download"
            task.extras = reportParseInfo(url, data)
            type = task.extras?.getString("type") ?: ""
            // A parse the user asked for goes on to the download: the task is stored and listed on
            // the main thread, then queued. Other parses (a post's gallery) only publish the task.
            if (isUserAction) mainHandler.post {
                DownloadStore2.deleteTask(HostHooks.application ?: return@post, task)
                DownloadScheduler.enqueue(task, InsDataRepository.currentSessionId())
            }
            DownloadStore2.latestTask.postValue(task)
        }
        // Only parses the user asked for count as detections.
        if (isUserAction) {
            InstaParser.trackDetect(HostHooks.application, url, ok, if (ok) "" else result.message,
                type, "link", from ?: "link_download")
        }
        InstaParser.pendingUrl.postValue(url)
        mainHandler.post(AdTask.BANNER_START)
        return result
    }

    /** Logs the parsed post and returns the task extras: type, from (kind of link) and species (hash tags). */
    fun reportParseInfo(sourceUrl: String, data: InsPostData): Bundle {
        val info = data.basicInfo
        val type = if (data.nodes?.size == 1 && data.nodes!![0].isVideo) "video" else "photo"
        Logger2.log(ReportParseInfoLog(sourceUrl, "${data.userProfile?.userName}", "${data.userProfile?.ownerId}",
            info?.takenAtTimestampInSeconds ?: 0L, type, info?.starCount, info?.commentCount, "${info?.caption}"))
        val hashTags = findHashTags(info?.caption, 3)
        Logger2.log(HashTagsLog(hashTags))
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("from", classifyUrl(sourceUrl))
        if (hashTags.isNotEmpty()) bundle.putString("species", hashTags)
        return bundle
    }

    /** The first [max] hash tags of [text], without '#', joined by ','; empty when there are none. */
    fun findHashTags(text: String?, max: Int): String {
        if (text.isNullOrEmpty()) return ""
        val tags = ArrayList<String>()
        val matcher = HASH_TAG.matcher(text)
        while (tags.size < max && matcher.find()) tags.add(matcher.group(1)!!)
        return tags.joinToString(",")
    }

    fun fetchExploreGrid(message: String): ArrayList<InsPostData>? = InstaParser.fetchExploreGrid(message)

    /** Loads the explore grid on the parse thread; isClear drops the cached parse results first. */
    fun fetchMedia(isClear: Boolean, callback: (List<InsPostData>?) -> Unit) {
        prepare()
        executor.execute {
            if (isClear) InstaParser.resultCache.clear()
            callback(fetchExploreGrid("link_download"))
        }
    }

    /** Loads the posts of a topic (fit id); the listener always gets one call, null on failure. */
    fun loadTaskVO(topicsId: String, listener: (InsPostList?) -> Unit) {
        Logger2.log(TopicsIdLog(topicsId))
        val request = Request.Builder().get()
            .addHeader("authority", "www.instagram.com")
            .url("https://www.instagram.com/api/v1/explore/get_media_from_fit_logged_out/?fit_id=$topicsId&num_media=100")
            .build()
        val result = AppSupport(1).executeRequest(request, SectionalItemsParser2)
        listener(if (result.code == 2000) result.data as InsPostList? else null)
    }
}
