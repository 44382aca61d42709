package personal

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import app.ins.model.InsPostBundle
import app.ins.parser.TimelineLoader

/**
 * One user of the personal page, with the timeline posts loaded so far. Pages come from
 * TimelineLoader; the cursor of the next page rides in pageInfo.text.
 */
class PersonalBean(val userName: String?, val userId: String?, val profileUrl: String?) {

    /** The last page loaded; null before the first page. */
    var pageInfo: InsPostBundle? = null
    /** Whether the last load succeeded; handed to callback as its success flag. */
    var hasMore = false
    val items = ArrayList<TimelineItem>()
    var callback: ((Boolean, List<TimelineItem>?) -> Unit)? = null
    private var loading = false

    /**
     * Starts loading the first page, or the next one when loadMore is set, and answers on the main
     * thread through callback. Returns false when nothing was started: no user name, a load still
     * running, or no next page.
     */
    fun requestLoad(loadMore: Boolean, callback: (Boolean, List<TimelineItem>?) -> Unit): Boolean {
        val name = userName
        if (name.isNullOrEmpty() || loading || (loadMore && pageInfo?.text.isNullOrEmpty())) {
            return false
        }
        this.callback = callback
        loading = true
        val lastPage = if (loadMore) pageInfo else null
        Thread {
            val cookies = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/") ?: ""
            } catch (e: Exception) {
                ""
            }
            val result = TimelineLoader.fetchUserTimeline(name, lastPage, cookies, USER_AGENT)
            Handler(Looper.getMainLooper()).post {
                loading = false
                hasMore = result.code == 2000
                if (hasMore) {
                    val page = result.data
                    if (!loadMore) items.clear()
                    page?.items?.forEach { items.add(TimelineItem(it)) }
                    pageInfo = page
                }
                this.callback?.invoke(hasMore, items)
            }
        }.start()
        return true
    }

    companion object {
        const val USER_AGENT = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N)" +
                " AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
    }
}
