/*
 * A fragment that shows one download task's media links as swipeable pages, with an info panel
 * below them that holds the author avatar, name, caption, download button and page indicator dots.
 * onViewCreated builds the adapter, wires the click listeners and the page-change callback,
 * observes DownloadStore2.selectedTask, and then calls refreshFragmentList to fill the pages.
 * refreshFragmentList rebuilds dataList from taskVO.links, adds an ad page when asked, picks the
 * page to show, rebuilds the dots and ends by calling refreshCurPage. refreshCurPage syncs the
 * info panel, the adapter's selected index and the play controls to that page. onStop pauses every
 * playing video holder, and onDestroy releases all of them.
 */
package app.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import app.databinding.MultiPreviewBinding2
import app.download.DownloadStore2
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import ads.interstitial.DispatchRunnable
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import logging.Logger2
import app.data2.LinkInfo
import app.preview.MultiItemAdapter.VideoViewHolder
import task.DownloadTask2
import transform.AvatarTransformation

/**
 * Pages are one per entry of taskVO.links, optionally followed by a single ad page that has a
 * null linkInfo.
 */
class MultiPreviewFragment(
    private val activity: MultiPreviewActivity,
    @JvmField val taskVO: DownloadTask2,
    val fromTag: String,
    private val autoPlay: Boolean,
) : Fragment() {

    /**
     * Null until onCreateView runs, so every method that needs the views returns early while it is
     * still null.
     */
    var binding: MultiPreviewBinding2? = null
    var adapter: MultiItemAdapter? = null

    var infoChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Uses pager position 0 when there is no binding, and gives null on the ad page or for an
     * index outside dataList.
     */
    val currentMedia: LinkInfo?
        get() {
            val position = binding?.pager?.currentItem ?: 0
            return dataList?.getOrNull(position)?.linkInfo
        }

    /**
     * Reads the speed from the video holder at the adapter's selectedIndex, so it depends on
     * refreshCurPage having set that index; a photo page, a missing holder or a missing player all
     * give 1f.
     */
    val playbackSpeed: Float
        get() {
            return adapter?.run {
                val holder = holders.find { it is VideoViewHolder && it.itemPosition == selectedIndex }
                (holder as? VideoViewHolder)?.let { it.player?.playbackParameters?.speed } ?: 1f
            } ?: 1f
        }

    /**
     * Points the info panel, the play controls and the indicator dots at the page at position,
     * which may be the ad page or an index outside dataList.
     */
    fun refreshCurPage(position: Int) {
        val binding = binding ?: return
        val item = dataList?.getOrNull(position)
        val linkType = item?.linkInfo?.type
        // Audio pages count as video here, so they also show the play controls.
        val isVideo = (linkType == "video" || linkType == "audio")
        Logger2.sink.log { "${hashCode()} MultiPreviewActivityTT:: refreshCurPage: position: $position, isVideo: $isVideo, infoChangeListener: $infoChangeListener" }
        binding.infoLayout.setPlayControlVisibility(isVideo)
        adapter?.run {
            Logger2.sink.log(AttachPlayControlPositionLog(position))
            // The index is stored before the holder lookup so that playbackSpeed later reads the
            // same page.
            selectedIndex = position
            val holder = holders.find { it is VideoViewHolder && it.itemPosition == position }
            Logger2.sink.log(AttachPlayControlHolderLog(kotlin.jvm.internal.Ref.ObjectRef<VideoViewHolder?>().apply { element = holder as? VideoViewHolder }))
            // Gets null when the page has no video holder yet or is not a video, which unbinds the
            // control view.
            multiInfoLayout.bindPlayControlView((holder as? VideoViewHolder)?.controlView)
        }
        // Passes whether an info-change listener is currently attached.
        adapter?.setPlayState(infoChangeListener != null)

        binding.infoLayout.binding.llControls.let { layout ->
            if (layout.childCount > 0) {
                // Only the dot whose index equals position gets the selected drawable; if position
                // is past the last dot, every dot shows as normal.
                val maxCount = layout.childCount - 1
                val currentIndex = position
                for (i in 0..maxCount) {
                    val imageView = layout.getChildAt(i)
                    if (imageView is ImageView) {
                        if (i == currentIndex) {
                            imageView.setImageResource(R.drawable.bg_indicator_selected)
                        } else {
                            imageView.setImageResource(R.drawable.bg_indicator_normal)
                        }
                    }
                }
            }
        }
        // The info panel is hidden on the ad page and shown on every link page.
        binding.infoLayout.setVisibility((item?.isAd != true).toVisibility())
        // The listener is told false after each page refresh.
        infoChangeListener?.invoke(false)
    }

    /**
     * Kept identical to the adapter's items by refreshFragmentList.
     */
    var dataList: List<ItemInfo>? = null

    var pageIndex = 0

    /**
     * Holds the ad flag from the previous refreshFragmentList call, so the next call can tell
     * whether the ad page is being added or removed.
     */
    var isAdShowing = false

    /**
     * defaultIndex -1 keeps the pager's current position; any other value is used as both the
     * pager index and the link index.
     */
    fun refreshFragmentList(isShowAd: Boolean, defaultIndex: Int) {
        val binding = binding ?: return
        val currentItem: Int
        val currentIndexInDataList: Int
        if (defaultIndex != -1) {
            currentItem = defaultIndex
            currentIndexInDataList = defaultIndex
        } else {
            currentItem = binding.pager.currentItem
            // Counts pages with a link from index 1 to currentItem. Example: on the ad page at
            // index 3 of [A, B, C, ad], indices 1 and 2 count, which gives 2, the index of C in
            // taskVO.links. On page 0 the range is empty and the result is 0.
            currentIndexInDataList = dataList?.let { list ->
                var count = 0
                for (i in 1..currentItem) {
                    val info = list.getOrNull(i)
                    if (info?.linkInfo != null) {
                        count += 1
                    }
                }
                count
            } ?: 0
        }
        val validLinkInfos = taskVO.links
        val fragmentList = arrayListOf<ItemInfo>()
        for (linkInfo in validLinkInfos) {
            fragmentList += ItemInfo(linkInfo, false)
        }
        // Tasks with fewer than two links never get an ad page, even when one is requested.
        if (isShowAd && validLinkInfos.size >= 2) {
            fragmentList += ItemInfo(null, true)
        }
        this.dataList = fragmentList
        adapter?.run {
            items = fragmentList
            notifyDataSetChanged()
        }

        // When the ad is being turned on, it stays on the same link. When it is being turned off,
        // it goes to the link index, so leaving the ad page lands on the last link. In every other
        // case it keeps currentItem.
        val switchToIndex = when {
            !isAdShowing && isShowAd -> {
                val didDownloadInfo = validLinkInfos.getOrNull(currentIndexInDataList)
                // Looks up the link in the new list by equality and falls back to page 0 if the
                // link is not found.
                dataList?.indexOfFirst { it.linkInfo == didDownloadInfo }?.takeIf { it >= 0 } ?: 0
            }

            isAdShowing && !isShowAd -> {
                currentIndexInDataList
            }

            else -> {
                currentItem
            }
        }

        Logger2.sink.log { "${hashCode()} MultiPreviewActivityTT:: refreshFragmentList: fragmentList.size: ${fragmentList.size}" }
        Logger2.sink.log { "${hashCode()} MultiPreviewActivityTT:: refreshFragmentList: defaultIndex: $defaultIndex, curShowAd: ${isShowAd}, isShowAd: ${isAdShowing}, currentItemIndex: ${currentItem}, indexInDataList: ${currentIndexInDataList}, switchToIndex: $switchToIndex" }

        // Updated only after switchToIndex is computed, because that when compares the old flag
        // with the new one.
        isAdShowing = isShowAd

        // Rebuild the page indicator dots
        val infoLayout = binding.infoLayout
        val count = fragmentList.size
        Logger2.sink.log(InitIndicatorLog(count))
        infoLayout.binding.llControls.removeAllViews()
        // With a single page no dots are added, so the indicator row stays empty.
        if (count > 1) {
            for (index in 0 until count) {
                val indicator = ImageView(infoLayout.context)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val context = infoLayout.context
                // Converts 6dp to pixels and rounds to the nearest value; at density 2.0 this
                // gives 12.5, which truncates to 12.
                params.setMargins((context.resources.displayMetrics.density * 6.0f + 0.5f).toInt(), 0, 0, 0)
                indicator.layoutParams = params
                if (index == switchToIndex) {
                    indicator.setImageResource(R.drawable.bg_indicator_selected)
                } else {
                    indicator.setImageResource(R.drawable.bg_indicator_normal)
                }
                infoLayout.binding.llControls.addView(indicator)
            }
        }
        // Jumps without animation, then refreshes the page state directly rather than waiting for
        // a page-change callback.
        binding.pager.setCurrentItem(switchToIndex, false)
        refreshCurPage(switchToIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.sink.log { "${hashCode()} MultiPreviewActivityTT:: onCreateView: " }
        // Inflated without attaching to the container, because the fragment's view is attached by
        // the fragment manager.
        binding = MultiPreviewBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.sink.log { "${hashCode()} MultiPreviewActivityTT:: onViewCreated: " }
        binding?.let {
            // Starts with an empty list; refreshFragmentList at the end of this block fills it.
            adapter = MultiItemAdapter(activity, taskVO, arrayListOf(), it.infoLayout, PlayingStateCallback)
            it.pager.adapter = adapter
            // Keeps up to three pages on each side of the current one created, so their holders
            // stay in adapter.holders.
            it.pager.offscreenPageLimit = 3

            val infoLayout = it.infoLayout
            infoLayout.type = fromTag
            if (autoPlay) {
                val params = infoLayout.binding.llControls.layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    // In auto-play mode the indicator row gets a 16dp bottom margin, rounded the
                    // same way as the dot spacing.
                    params.bottomMargin = (activity.resources.displayMetrics.density * 16.0f + 0.5f).toInt()
                }
                infoLayout.binding.llControls.layoutParams = params
            }
            val avatarUrl = taskVO.mediaInfo.profilePicUrl
            // The avatar view is hidden when the URL is null or empty, but Glide is still asked to
            // load it.
            infoLayout.binding.ivPlay.visibility = if (avatarUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            Glide.with(infoLayout).load(taskVO.mediaInfo.profilePicUrl).transform(AvatarTransformation())
                .into(infoLayout.binding.ivPlay)
            infoLayout.binding.tvSubtitle.text = taskVO.mediaInfo.username
            infoLayout.binding.tvPosition.text = taskVO.mediaInfo.caption
            infoLayout.updateFoldState()
            // Posted so that it runs on a later pass of the main thread's queue, after the fold
            // state above has been applied.
            infoLayout.binding.tvPosition.post(DispatchRunnable(infoLayout))
            // Bound to the view's lifecycle, so updates stop once the view is destroyed.
            DownloadStore2.selectedTask.observe(viewLifecycleOwner, Observer(ItemMatchCallback(taskVO, infoLayout, this)))
            // Sets the initial download state before any selectedTask update arrives.
            it.infoLayout.updateDownloadStatus(this, taskVO, false)

            // 绑定按钮事件
            it.infoLayout.binding.btnDownload.setDebouncedClickListener(listener = DownloadClickListener(it.infoLayout, activity, fromTag, taskVO, this))
            // The avatar and the name share one listener class, told apart by the last argument: 0
            // for the avatar and 1 for the name.
            it.infoLayout.binding.ivPlay.setDebouncedClickListener(listener = TaskDownloadClickListener(it.infoLayout, taskVO, activity, 0))
            it.infoLayout.binding.tvSubtitle.setDebouncedClickListener(listener = TaskDownloadClickListener(it.infoLayout, taskVO, activity, 1))

            it.pager.registerOnPageChangeCallback(MultiPreviewPageListener(this, it))

            // isAdShowing is still false on first creation, so this falls through to keeping
            // currentItem, which here is defaultIndex 0.
            refreshFragmentList(isAdShowing, 0)
        }

        binding?.touchLayout?.setClickListener(ShowPlayerControlsAction(this))
    }

    /**
     * Every video holder is released, whether or not it is playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger2.sink.log { "${hashCode()} MultiPreviewActivityTT:: onDestroy: " }
        adapter?.holders?.filterIsInstance<VideoViewHolder>()?.forEach {
            it.release(true)
        }
    }

    /**
     * Only holders that are playing get paused, have their controls refreshed and get stopped, but
     * every holder is logged.
     */
    override fun onStop() {
        super.onStop()
        Logger2.sink.log { "${hashCode()} MultiPreviewActivityTT:: onStop: " }
        adapter?.holders?.filterIsInstance<VideoViewHolder>()?.forEach {
            Logger2.sink.log(PauseLog(it))
            if (!it.isPlaying) return@forEach
            it.isPlaying = false
            it.player?.let { player ->
                player.pause()
                it.controlView.updateAll()
            }
            it.stopPlayback()
        }
    }

    /**
     * Writes nothing into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }
}
