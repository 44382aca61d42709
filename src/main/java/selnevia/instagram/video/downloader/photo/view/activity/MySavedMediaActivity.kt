/*
 * Lists the saved media of the account whose user id is found in the session cookies, inside the
 * batch download screen this class extends. On the first load, getTimelineResponse reuses a
 * preloaded repository result and starts loadMore in the background. Otherwise it calls
 * SavedMediaFetcher with the current timelineData and appends a from=tag parameter to each item
 * link. Any error shows the same empty-state panel, and the analytics hooks do nothing.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.graphics.Typeface
import android.net.Uri
import android.view.View
import app.batch.loadMore
import app.data.InsDataRepository
import app.ins.model.InsPostBundle
import app.ins.parser.SavedMediaFetcher
import network2.ParseResult2
import app.util2.ConfigFlags
import app.util2.CookieUtils
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MySavedMediaActivity : BatchDownloadActivity() {

    /**
     * errCode is ignored, so every failure shows the same panel and message.
     */
    override fun showErrorState(errCode: Int) {
        binding?.layoutNetworkError?.root?.visibility = View.VISIBLE
        binding?.tvWhy?.visibility = View.GONE
        binding?.layoutNetworkError?.iconImage?.setImageResource(R.mipmap.ic_empty)
        binding?.layoutNetworkError?.messageText?.setText(R.string.failed_to_get_files)
    }

    override fun getTimelineResponse(): ParseResult2<InsPostBundle>? {
        val cookies = CookieUtils.getInstagramCookies()
        val ownerId = CookieUtils.extractUserId(cookies)
        if (ownerId.isNullOrEmpty()) {
            return null
        }

        // Reuse the preloaded result when available
        val preloaded = InsDataRepository.mySavedResult.value
        // The preloaded result is used only while timelineData is still null, and only when it has
        // code 2000 and non-empty data text. Its item links do not get the from=tag parameter
        // added below.
        if (timelineData == null && preloaded != null && preloaded.code == 2000 && preloaded.data?.text?.isNotEmpty() == true) {
            timelineData = preloaded.data
            GlobalScope.launch(Dispatchers.IO) {
                loadMore(this@MySavedMediaActivity)
            }
            return preloaded
        }

        // Otherwise fetch the saved media
        val selfPageUA = if (!ConfigFlags.enabled) {
            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
        } else null
        // The mobile user agent is passed only when home_collect_desktop is off; otherwise null is
        // passed. The current postBundle goes in as well.
        val response = SavedMediaFetcher.fetchSavedMedia(ownerId, CookieUtils.getInstagramCookies(), timelineData, selfPageUA)

        if (response.code == 2000) {
            // postBundle is replaced only on code 2000; any other result leaves the previous
            // data in place.
            timelineData = response.data
            timelineData?.items?.forEach { node ->
                val postLink = node.url
                if (postLink != null) {
                    // appendQueryParameter adds to any query already present, so a link whose
                    // query is x=1 ends up with x=1&from=tag.
                    node.url = Uri.parse(postLink).buildUpon().appendQueryParameter("from", "tag").toString()
                }
            }
        }

        return response
    }

    override fun updateDownloadAllText() {
        val loginLayout = binding?.layoutLogin
        loginLayout?.titleText?.setText(R.string.collections_login_desc)
        loginLayout?.titleText?.setTypeface(null, Typeface.NORMAL)
        loginLayout?.subtitleText?.visibility = View.GONE
    }

    override fun trackPostDownShow() {}

    override fun getNetErrorEvent(): String = ""

    override fun updateTitle() {
        binding?.tvSubtitle?.text = getString(R.string.my_collection)
    }

    /**
     * Always true, so the cookie user id check in getTimelineResponse is what stops a load.
     */
    override fun hasUsername(): Boolean = true

    override fun onResume() {
        super.onResume()
    }
}
