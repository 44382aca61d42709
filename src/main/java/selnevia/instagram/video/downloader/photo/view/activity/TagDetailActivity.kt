/*
 * Shows the posts for a hashtag, read from the tag_name extra, on the batch download screen it
 * inherits. getTimelineResponse loads either the tag's first page or the next-page path stored in
 * the previous bundle's text. It parses the page with ContentParser, given that previous bundle,
 * and keeps a successful result in timelineData, so the next call continues paging from it. Each
 * post URL is marked with from=tag, and posts without an owner name take the bundle's owner. The
 * other overrides fill the subtitle and the error view.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.net.Uri
import android.view.View
import network2.ApiRequests
import network2.ParseResult2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import app.ins.model.InsPostBundle
import app.parser.ContentParser
import app.support.AppSupport

class TagDetailActivity : BatchDownloadActivity() {
    private var tagName: String? = null

    override fun readIntentExtras() {
        tagName = getIntent().getStringExtra("tag_name")
    }

    override fun hasUsername(): Boolean {
        return !tagName.isNullOrEmpty()
    }

    public override fun getTimelineResponse(): ParseResult2<InsPostBundle>? {
        val str = tagName
        // With no tag, no request is made and null is returned.
        if (str.isNullOrEmpty()) {
            return null
        }

        var TrimStart: String = str
        // One leading # is dropped, so "#cats" gives "cats" and "##cats" gives "#cats".
        if (TrimStart.startsWith("#", false)) {
            TrimStart = TrimStart.substring(1)
        }

        // A stored next page path continues paging, otherwise the tag's first page is loaded
        val f1: InsPostBundle? = timelineData
        val nextPagePath = f1?.text
        val hasNextPage = !nextPagePath.isNullOrEmpty()
        val url =
            if (hasNextPage) "https://www.picuki.com$nextPagePath" else "https://www.picuki.com/tag/$TrimStart"


        val result =
            AppSupport(1).executeRequest(
                ApiRequests.createRequest(
                    url, null
                ), ContentParser(hasNextPage, f1, TrimStart)
            )
        // Only code 2000 replaces timelineData. Any other result is returned unchanged and leaves
        // the stored page path as it was, so the next call retries the same URL.
        if (result.code == 2000) {
            timelineData = (result.data as InsPostBundle?)
            if (timelineData != null) {
                val items = timelineData?.items
                if (items != null) {
                    for (item in items) {
                        var postUrl = item.url
                        if (postUrl != null) {
                            // The query parameter is appended to any existing query, so a URL
                            // ending in /p/abc becomes /p/abc?from=tag.
                            postUrl = Uri.parse(postUrl).buildUpon().appendQueryParameter("from", "tag")
                                .toString()
                            item.url = postUrl
                        }
                        // The bundle's owner fills in when the post's owner is null or has an
                        // empty user name.
                        item.owner = (if (item.owner

                            ?.userName.isNullOrEmpty()
                        ) timelineData?.owner else item.owner)
                    }
                }
            }
        }
        return result
    }

    /**
     * errorCode is ignored. Every error shows the same empty icon and failed-to-get-files message,
     * and hides the explanation text.
     */
    override fun showErrorState(errorCode: Int) {
        binding?.layoutNetworkError?.getRoot()?.setVisibility(View.VISIBLE)
        binding?.tvWhy?.setVisibility(View.GONE)
        binding?.layoutNetworkError?.iconImage?.setImageResource(R.mipmap.ic_empty)
        binding?.layoutNetworkError?.messageText?.setText(R.string.failed_to_get_files)
    }

    override fun updateTitle() {
        binding?.tvSubtitle?.setText(tagName)
    }

    override fun getNetErrorEvent(): String {
        return ""
    }

    public override fun trackPostDownShow() {
    }
}
