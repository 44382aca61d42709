/*
 * Shows one user's stories in a pager, using a list taken from the shared parser cache.
 * readIntentExtras turns the source URL into a cache key and sets storyList. It then picks the
 * start page, attaches the adapter and fills the header from the first story. onPageChanged and
 * currentPost map the shown story back to its URL by finding the userCache entry with the same
 * itemId, then look up the download task for that URL. registerCallbacks watches the pending parse
 * URL, and a cached result with code 3000 or 3001 re-enables downloading.
 */
package selnevia.instagram.video.downloader.photo.detail

import app.album.AlbumThumbnailAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.download.list.InterstitialAds
import app.coroutines.setDebouncedClickListener
import com.bumptech.glide.Glide
import app.ui.ClickHandler
import soldedex.InstaParser
import app.data2.LinkInfo
import logging.Logger2
import app.ins.model.InsPostDataNode
import app.observer.ObserverRegistry
import app.download.DownloadStore2
import app.ins.parser.MediaCache as StoryNodeVirtualParser
import transform.AvatarTransformation

class StoryPreviewActivity : PostGalleryDetailActivity() {

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Stays null when the cache has no entry for the key. Pager positions index directly into this
     * list.
     */
    var storyList: ArrayList<InsPostDataNode>? = null
    /**
     * Stays 0 when no itemId ends the source URL. The scan does not stop at a match, so the last
     * matching story wins.
     */
    private var currentIndex: Int = 0

    override fun readIntentExtras() {
        // Set before any extra is read, so it also holds when the intent has no source_url.
        batch = true
        intent?.let { intent ->
            if (intent.hasExtra("source_url")) {
                val sourUrl = intent.getStringExtra("source_url")

                if (sourUrl != null) {
                    // For URLs containing the marker, the last path segment text is removed to
                    // form the key: …/user/123 becomes …/user/. A URL with no last segment gives
                    // an empty key.
                    val extractedUsername = if (sourUrl.indexOf("insaver_add_story") >= 0) {
                        Uri.parse(sourUrl)?.lastPathSegment?.let { path ->
                            sourUrl.replace(path, "")
                        } ?: ""
                    } else {
                        sourUrl
                    }

                    storyList = StoryNodeVirtualParser.listCache[extractedUsername]

                    storyList?.forEachIndexed { index, post ->
                        if (post.itemId != null && sourUrl.endsWith(post.itemId!!)) {
                            currentIndex = index
                        }
                    }

                    binding?.let { binding ->

                        if (storyList.isNullOrEmpty().not()) {
                            storyList!!.let { postList ->
                                val albumThumbnailAdapter = AlbumThumbnailAdapter(postList)
                                binding.vp2AlbumPreview.adapter = albumThumbnailAdapter
                                // Passing false jumps straight to the start page with no scroll
                                // animation.
                                binding.vp2AlbumPreview.setCurrentItem(currentIndex, false)

                                binding.vp2AlbumPreview.registerOnPageChangeCallback(
                                    pageChangeCallback
                                )

                                if (storyList.isNullOrEmpty().not()) {
                                    // Calls the superclass handler with the last index, for
                                    // example 4 for five stories, before this class's override
                                    // runs for the actual page.
                                    super.onPageChanged((storyList?.size ?: 1) - 1)
                                } else {
                                    binding.llIndicator.removeAllViews()
                                }

                                val currentItem = binding.vp2AlbumPreview.currentItem
                                onPageChanged(currentItem)
                                updateIndicator(currentItem)
                                albumThumbnailAdapter.clickListener = ClickHandler(binding)

                                storyList?.let { list ->
                                    val firstNode = list.getOrNull(0)
                                    // The header always comes from the first story, whichever page
                                    // is shown.
                                    firstNode?.let { node ->
                                        //render user heading info
                                        if (node.owner?.profilePicUrl?.isNotEmpty() == true) Glide.with(this)
                                            .load(node.owner?.profilePicUrl)
                                            .transform(AvatarTransformation())
                                            .into(binding.ivAvatar)

                                        binding.tvUserName.text = node.owner?.userName
                                        binding.clDesc.visibility = View.GONE
                                        binding.tvFold.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    override fun registerCallbacks() {
        DownloadStore2.selectedTask.observe(this, GalleryDataObserver(this))
        ObserverRegistry.addObserver(2, observer)
        InstaParser.pendingUrl.observe(this) {
            // Any other code, or a URL with no cached result, leaves the UI as it is.
            InstaParser.resultCache[it]?.let { item ->
                if (item.code == 3000 || item.code == 3001) {
                    Logger2.i(CodeLogMessage(item))
                    // Removing the entry means a repeated emission of the same URL does nothing.
                    InstaParser.resultCache.remove(it)
                    setDownloadButtonVisible(true)
                    binding?.progressBar?.visibility = View.GONE
                }
            }
        }
    }

    override fun onPageChanged(position: Int) {
        val binding = binding ?: return
        setDownloadButtonVisible(true)
        // The top bar is hidden again on every page change.
        binding.previewTopBar.binding?.rootLayout?.visibility = View.GONE
        storyList?.let { stories ->
            val post = stories.getOrNull(position) ?: return
            //更新task信息
            completeUrl = StoryNodeVirtualParser.userCache.entries.firstOrNull {
                it.value.itemId == post.itemId
            }?.key
            if (!completeUrl.isNullOrEmpty()) {
                // When no task exists for the URL, the download state from the previous page is
                // not updated.
                InterstitialAds.findTaskByUrl(completeUrl!!)?.let { task ->
                    updateDownloadState(task)
                }
            }
        }
    }

    override fun currentPost(): LinkInfo? {
        // Falls back to page 0 while binding is null.
        val post = (storyList ?: return null).getOrNull(binding?.vp2AlbumPreview?.currentItem
            ?: 0) ?: return null
        val url = StoryNodeVirtualParser.userCache.entries.firstOrNull {
            it.value.itemId == post.itemId
        }?.key ?: return null
        // Matches videoUrl for videos. When isVideo is false or null, it matches displayUrl
        // instead.
        return InterstitialAds.findTaskByUrl(url)?.links?.find {
            when (post.isVideo) {
                true -> it.url == post.videoUrl
                else -> it.url == post.displayUrl
            }
        }
    }


    /**
     * Function object that forwards to the activity's refreshRemainText.
     */
    class StoryRefreshAction(val activity: StoryPreviewActivity) : () -> Unit {
        override fun invoke() {
            activity.refreshRemainText()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If binding is still null after super.onCreate, these calls do nothing.
        binding?.previewTopBar?.binding?.icon1?.visibility = View.GONE
        binding?.previewTopBar?.binding?.icon2?.visibility = View.GONE
        binding?.ivDownload?.let {
            it.setDebouncedClickListener(ClickHandler(this))
        }
    }
}
