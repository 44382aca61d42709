/*
 * Feeds a RecyclerView with a mix of photo, video and native-ad rows for one DownloadTask2,
 * choosing a holder type for each ItemInfo. Bound holders stay in holders until they are recycled,
 * so setPlayState can walk them, play the video at selectedIndex and release the rest. Video
 * holders build an ExoPlayer from the item's URLs, report their play state through playListener,
 * and hand their control view to multiInfoLayout when they are the selected row. Callers set
 * selectedIndex before calling setPlayState or rebinding, because play, preparePlayer and
 * stopPlayback all compare it with itemPosition.
 */
package app.preview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.coroutines.setDebouncedClickListener
import app.data2.LinkInfo
import ads.NativeAdBase
import ads.interstitial.AdManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.liulishuo.okdownload.core.cause.EndCause
import logging.Logger2
import selnevia.instagram.video.downloader.photo.multipreview.MultiInfoLayout
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import instagram.video.downloader.story.saver.R
import java.util.Collections
import task.DownloadTask2

class MultiItemAdapter(
    val activity: Activity,
    private val taskVo: DownloadTask2,
    var items: MutableList<ItemInfo>,
    val multiInfoLayout: MultiInfoLayout,
    val playListener: (isPlay: Boolean) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holders that are currently bound. They are added in onBindViewHolder and removed in
     * onViewRecycled, so setPlayState only touches rows that exist.
     */
    var holders = hashSetOf<ViewHolder>()
    /**
     * Adapter position of the row in focus. Only the video holder whose itemPosition equals it
     * plays, reports to playListener or binds its controls to multiInfoLayout.
     */
    var selectedIndex = 0
    /**
     * Shared by every image load. DiskCacheStrategy.ALL caches both the source image and the
     * transformed image.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * With isPlay true, the selected video holder gets play(false) and every other tracked video
     * holder is released. With false, all of them are released. release does nothing on a holder
     * that isn't marked playing.
     */
    fun setPlayState(isPlay: Boolean) {
        Logger2.log { "MultiFragmentItemAdapterTT:: setPlayState: isPlay: $isPlay" }
        holders.forEach {
            if (it is VideoViewHolder) {
                if (isPlay && selectedIndex == it.itemPosition)
                    it.play(false)
                else
                    it.release()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Type 3 is an ad row and 1 a photo. Type 2 covers everything else, including rows whose
     * linkInfo is null. onCreateViewHolder must map the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item.isAd) return 3

        val itemInfo = item.linkInfo

        itemInfo ?: return 2
        Logger2.log { "getItemViewType: type: ${itemInfo.type}" }
        if (itemInfo.type == "photo")
            return 1
        return 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemInfo = items[position].linkInfo
        if (itemInfo != null) {
            if (holder is ImageViewHolder) {
                // A finished download prefers the local file, otherwise the display URL comes
                // first. Null or empty values are skipped, so a completed item with no localUri
                // but a displayUrl loads the displayUrl, and url is the last resort even if it is
                // null.
                val url: String? = if (taskVo.mediaInfo.endCause == EndCause.COMPLETED.ordinal) {
                    itemInfo.localUri.takeUnless { it.isNullOrEmpty() }
                        ?: itemInfo.displayUrl.takeUnless { it.isNullOrEmpty() }
                        ?: itemInfo.url
                } else {
                    itemInfo.displayUrl.takeUnless { it.isNullOrEmpty() }
                        ?: itemInfo.localUri.takeUnless { it.isNullOrEmpty() }
                        ?: itemInfo.url
                }
                Logger2.log { "bindData: url: $url" }
                // The placeholder is shown while Glide loads the chosen URL.
                Glide.with(holder.photoView)
                    .load(url)
                    .placeholder(R.mipmap.ic_album_large)
                    .apply(requestOptions)
                    .into(holder.photoView)
                holder.photoView.setDebouncedClickListener(listener = EmptyClickListener.INSTANCE)
            }

            // Video rows store their data and position before play, because preparePlayer and play
            // read linkInfo and itemPosition. The holder is added to holders before the early
            // return skips the code below.
            if (holder is VideoViewHolder) {
                Logger2.log { "${holder.hashCode()} MultiFragmentItemAdapterTT:: bindData: " }
                holder.linkInfo = itemInfo
                holder.itemPosition = position
                if (selectedIndex == position)
                    holder.play(false)
                holders.add(holder)
                return
            }
        }
        // Reached by ad rows, and also by any row whose linkInfo is null.
        if (holder is AdViewHolder) {
            holder.bindAd()
        }

        holders.add(holder)
    }

    /**
     * Any type other than 1 or 3 inflates a video row, which matches the default 2 from
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_multi_image, parent, false)
            ImageViewHolder(view)
        } else if (viewType == 3) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_multi_advert, parent, false)
            AdViewHolder(view)
        } else {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_multi_video, parent, false)
            VideoViewHolder(view)
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * The holder is dropped from holders so setPlayState skips it. Passing true forces release
     * even when the holder isn't marked playing, so a recycled video row gives up its ExoPlayer.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holders.remove(holder)
        if (holder is VideoViewHolder) holder.release(true)
    }

    inner class AdViewHolder(view: View) : ViewHolder(view) {
        val adContainer = view.findViewById<FrameLayout>(R.id.adContainer)

        /**
         * A ready ad gets NativeAdLoadListener as adType and is shown at once in adContainer. An
         * ad that exists but isn't ready gets a different interceptor and NativeAdSlot as adType,
         * and then setOrientation is called. If getAd returns null, the container stays empty.
         */
        fun bindAd() {
            Logger2.log(ShowNativeAdLog)
            val v = AdManager.getAd("exit_native_ad")
            when {
                v?.isReady() == true -> {
                    (v as? NativeAdBase<*>)?.setInterceptor { ad, view -> DefaultViewCallback(ad, view!!) == true }
                    v.adType = NativeAdLoadListener(this@MultiItemAdapter, v, this)
                    Logger2.log(NativeAdShowOneLog)
                    // Directly show it in the target container
                    v.showInContainerAt(adContainer, R.layout.layout_ad_native_multi)
                }

                v != null -> {
                    (v as? NativeAdBase<*>)?.setInterceptor { _, view -> NoopViewCallback(0, view!!) == true }
                    v.adType = NativeAdSlot(this@MultiItemAdapter, v, this)
                    Logger2.log(NativeAdPrepareLog)
                    v.setOrientation()
                }
            }
        }
    }

    inner class ImageViewHolder(view: View) : ViewHolder(view) {
        val photoView: PhotoView = view.findViewById(R.id.photoView)
    }

    /**
     * Holds at most one ExoPlayer at a time. isPlaying is this holder's own flag and is separate
     * from player.isPlaying; play and release both gate on it.
     */
    inner class VideoViewHolder(var contentView: View) : ViewHolder(contentView) {
        var player: ExoPlayer? = null
        private val playerView =
            itemView.findViewById<StyledPlayerView>(R.id.playerView)

        val controlView: StyledPlayerControlView =
            contentView.findViewById(R.id.exo_controller)
        var itemPosition: Int = 0
        var linkInfo: LinkInfo? = null
        /**
         * The URL the current player was built for. preparePlayer compares against it to avoid
         * rebuilding the player for the same URL.
         */
        var currentUrl: String? = null
        var isPlaying = false

        init {
            // The player controls hide after 2500 ms without interaction.
            playerView.setControllerShowTimeoutMs(2500);
        }

        /**
         * Only the selected row reports here, so background rows never change the play state that
         * playListener sees.
         */
        fun stopPlayback() {
            if (selectedIndex == itemPosition) {
                isPlaying = false
                playListener(isPlaying)
            }
        }

        /**
         * Runs only when the holder isn't marked playing, unless force is true. It prepares the
         * player, shows the controls if the player isn't playing yet, and reports true to
         * playListener for the selected row. When a new player is built, preparePlayer reports
         * false first, so the listener sees false and then true.
         */
        fun play(force: Boolean) {
            Logger2.log { this.hashCode().toString() + " MultiFragmentItemAdapterTT:: play: player: $player, isToPlaying: $isPlaying, isPlaying: ${player?.isPlaying}" }

            if (!isPlaying || force) {
                preparePlayer()
                isPlaying = true

                if (player?.isPlaying == false) {
                    controlView.player = player
                    controlView.show()
                }

                if (selectedIndex == itemPosition) {
                    isPlaying = true
                    playListener(isPlaying)
                }
            }
        }

        fun preparePlayer() {
            Logger2.log { hashCode().toString() + " MultiFragmentItemAdapterTT:: refreshVideoInfo: " }

            linkInfo?.let {
                // The audio URI is tried first in both branches. For a finished download the local
                // file comes next, and url is last.
                val videoUrl = if (taskVo.mediaInfo.endCause == EndCause.COMPLETED.ordinal) {
                    it.audioUri.takeUnless { url -> url.isNullOrEmpty() }
                        ?: it.localUri.takeUnless { url -> url.isNullOrEmpty() }
                        ?: it.url
                } else {
                    it.audioUri.takeUnless { url -> url.isNullOrEmpty() }
                        ?: it.audioUri.takeUnless { url -> url.isNullOrEmpty() }
                        ?: it.localUri.takeUnless { url -> url.isNullOrEmpty() }
                        ?: it.url
                }
                Logger2.log { hashCode().toString() + " MultiFragmentItemAdapterTT:: setVideoInfo: videoUrl: $videoUrl" }

                // A new player is built only when the chosen URL has changed, and the old one is
                // released first. currentUrl is updated even when no player can be built; a null
                // URL, for example, leaves player null.
                if (currentUrl != videoUrl) {
                    player?.release()
                    player = null
                    currentUrl = videoUrl
                    val context = contentView.context
                    if (context != null && videoUrl != null) {
                        player = ExoPlayer.Builder(context).build()
                        playerView.player = player
                        playerView.requestFocus()

                        Logger2.log { hashCode().toString() + " MultiFragmentItemAdapterTT:: setVideoInfo: videoUrl: $videoUrl" }
                        val mediaItem = MediaItem.fromUri(videoUrl)
                        val listener = PlayerEventListener(this, this@MultiItemAdapter)
                        // Passing true resets the playback position to the start of the single
                        // item.
                        player?.setMediaItems(Collections.singletonList(mediaItem), true)
                        player?.addListener(listener)
                        player?.prepare()
                    }

                    // A freshly built player isn't playing yet, so the selected row reports false
                    // here. play then reports true after this method returns.
                    stopPlayback()
                }

                // Runs on every call, even when the URL is unchanged, so the info layout always
                // drives the selected row's controls.
                if (selectedIndex == itemPosition) multiInfoLayout.bindPlayControlView(controlView)
            }
        }

        /**
         * With isStop false, only a holder marked playing is released. When a player existed,
         * currentUrl is cleared, so the next preparePlayer builds a new player even for the same
         * URL.
         */
        fun release(isStop: Boolean = false) {
            if (isPlaying || isStop) {
                Logger2.log { hashCode().toString() + " MultiFragmentItemAdapterTT:: $this release: isToPlaying: $isPlaying" }
                isPlaying = false
                player?.apply {
                    playWhenReady = false
                    removeMediaItems(0, Int.MAX_VALUE)
                    stop()
                    release()
                    currentUrl = null
                }
                player = null
                stopPlayback()
            }
        }
    }
}
