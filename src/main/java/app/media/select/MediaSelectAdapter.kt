/*
 * Feeds a RecyclerView grid of timeline items followed by one footer row. Each item cell starts a
 * Glide thumbnail load, then bind derives labels, download progress and selection marks from the
 * item's post nodes and download status. Holders are tracked in a set from bind until recycle, so
 * updateItem and setSelectMode rebind those cells directly. The select-mode and load-more flags
 * are only read during bind or refresh, so they should be changed through setSelectMode and
 * setLoadMore to repaint cells.
 */
package app.media.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.download.DownloadHelper
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.liulishuo.okdownload.StatusUtil
import instagram.video.downloader.story.saver.R
import logging.Logger
import personal.TimelineItem

class MediaSelectAdapter(
    val context: Context,
    val checkChooseIntercept: () -> Boolean,
    val chooseChangedListener: () -> Unit,
    val itemClickListener: (showData: TimelineItem?) -> Unit,
    val footerHeight: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<TimelineItem>? = null
    /**
     * Holders bound and not yet recycled; updateItem and setSelectMode walk this set.
     */
    var holders = HashSet<ItemViewHolder>()

    init {
        val density = context.resources.displayMetrics.density
    }

    /**
     * Only the most recently created footer is kept, and setLoadMore refreshes that one.
     */
    var footerHolder: FooterViewHolder? = null
    var isInLoadMore: Boolean = false
    var isInSelected: Boolean = false
    /**
     * Items ticked in select mode, matched by TimelineItem equality; emptied when select mode
     * turns off.
     */
    var selectedItems = HashSet<TimelineItem>()
    /**
     * One options object shared by every thumbnail request.
     */
    val requestOptions = RequestOptions()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    /**
     * Rebinds each tracked holder whose item equals showData; only labels, progress and selection
     * change, the thumbnail is not reloaded.
     */
    fun updateItem(showData: TimelineItem) {
        holders.forEach {
            if (it.item == showData) {
                it.bind(showData)
            }
        }
    }

    fun setLoadMore(isLoadMore: Boolean) {
        Logger.logger.info { "setLoadMore: isInLoadMore: $isLoadMore" }
        isInLoadMore = isLoadMore
        footerHolder?.refresh()
    }

    fun setSelectMode(inSelect: Boolean) {
        isInSelected = inSelect
        holders.forEach {
            it.bind(it.item)
        }
        // Clearing after the rebind is harmless: bind hides the selection icon whenever
        // isInSelected is false.
        if (!inSelect) {
            selectedItems.clear()
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so a null or empty list still gives 1; with 3 items the
        // count is 4 and position 3 is the footer.
        return (items?.size ?: 0) + 1
    }

    // The last position is always the footer
    override fun getItemViewType(position: Int): Int {
        // Type 2 makes onCreateViewHolder build a FooterViewHolder, type 1 an ItemViewHolder.
        return if (position == itemCount - 1) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // getOrNull returns null for a position outside the list or a null list, and binding
            // is then skipped.
            val showData: TimelineItem? = items?.getOrNull(position)
            if (showData != null) {
                // Clears state left by a recycled cell; bind later sets the progress bar from the
                // download status.
                holder.apply {
                    ivLoadFail.visibility = View.GONE
                    item = showData
                    clImg.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
                showData.getSpecies()?.let { url ->
                    Logger.logger.info { "showImageView: position: $position, display: ${url}" }
                    Glide.with(holder.rootView.context)
                        .asDrawable()
                        .load(url)
                        .listener(ImageLoadListener(holder))
                        .apply(requestOptions)
                        .into(holder.ivImg)
                } ?: run {
                    // Without a URL the failure icon shows, and clear drops any request still tied
                    // to ivImg, so the cell does not keep a previous item's image.
                    holder.ivLoadFail.visibility = View.VISIBLE
                    Glide.with(holder.rootView.context).clear(holder.ivImg)
                }
                holder.bind(showData)
            }
            // Added even when showData is null, so such holders stay tracked too.
            holders.add(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.personal_item_footer_layout, parent, false)
            ).also {
                footerHolder = it
            }
        } else {
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.personal_item_layout, parent, false)
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ItemViewHolder) {
            // A recycled holder is no longer rebound by updateItem or setSelectMode.
            holders.remove(holder)
        }
    }

    inner class FooterViewHolder : RecyclerView.ViewHolder {
        private val progressBar: View

        constructor(view: View) : super(view) {
            progressBar = view.findViewById(R.id.progressBar)
            view.findViewById<View>(R.id.viewSpace).let {
                // The spacer height is set to footerHeight, in pixels.
                it.layoutParams = it.layoutParams.also { lp ->
                    lp.height = footerHeight
                }
            }
            // Applies the flag at creation, since setLoadMore may have run before this footer
            // existed.
            refresh()
        }

        fun refresh() {
            Logger.logger.info { "setLoadMore: isInLoadMore: $isInLoadMore" }
            progressBar.visibility = isInLoadMore.toVisibility()
        }

    }

    inner class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val clImg: ConstraintLayout = rootView.findViewById(R.id.clImg)
        val ivImg: ImageView = rootView.findViewById(R.id.ivImg)
        val ivLabel: ImageView = rootView.findViewById(R.id.ivLabel)
        private val ivPlay: ImageView = rootView.findViewById(R.id.ivPlay)
        private val ivCompleteLabel: ImageView = rootView.findViewById(R.id.ivCompleteLabel)
        private val ivSelected: ImageView = rootView.findViewById(R.id.ivSelected)
        val ivLoadFail: ImageView = rootView.findViewById(R.id.ivLoadFail)
        val progressBar: ContentLoadingProgressBar = rootView.findViewById(R.id.progressBar)
        private val viewMask: View = rootView.findViewById(R.id.viewMask)

        var item: TimelineItem? = null


        init {
            rootView.setDebouncedClickListener(ClickHandler(this, this@MediaSelectAdapter))
        }

        fun bind(showData: TimelineItem?) {
            // A null item leaves the cell unchanged.
            showData ?: return
            val insPostData: InsPostData? =
                showData.node.post
            val nodes: List<InsPostDataNode>? = insPostData?.nodes
            val isDownloading =
                DownloadHelper.getStatus(showData.media) === StatusUtil.Status.RUNNING
            val isSingleVideo = nodes != null && nodes.size == 1 && nodes[0].isVideo
            // Elvis binds tighter than >, so this is (size ?: 0) > 1; a null node list is not
            // multi-picture.
            val isMultiPic = nodes?.size ?: 0 > 1
            val isDownloadComplete =
                DownloadHelper.getStatus(showData.media) === StatusUtil.Status.COMPLETED
            progressBar.visibility = isDownloading.toVisibility()


            // Multi-picture comes first: 3 nodes get the picture label even if one is a video, 1
            // video node gets the video label, and 1 image node or no nodes clears it.
            if (isMultiPic) {
                ivLabel.setImageResource(R.mipmap.label_pic)
            } else if (isSingleVideo) {
                ivLabel.setImageResource(R.mipmap.label_video)
            } else {
                ivLabel.setImageBitmap(null)
            }
            Logger.logger.info { "refreshDataState: updateTaskLiveData isInSelected: $isInSelected, isDownloading: $isDownloading, isMultiPic: $isMultiPic, isSingleVideo: $isSingleVideo, isDownloadComplete: $isDownloadComplete, sourceUrl: ${showData.getSpecies()}" }
            ivPlay.visibility = (isDownloadComplete && isSingleVideo).toVisibility()
            ivCompleteLabel.visibility = isDownloadComplete.toVisibility()
            // Finished downloads show the complete label and never the select control or mask,
            // even in select mode.
            ivSelected.visibility = (!isDownloadComplete && isInSelected).toVisibility()
            viewMask.visibility = (!isDownloadComplete && isInSelected).toVisibility()
            // The checked state is set from selectedItems even while the icon is hidden.
            ivSelected.setImageResource(
                if (selectedItems.contains(showData)) {
                    R.drawable.ic_select_checked
                } else {
                    R.drawable.ic_select_normal
                }
            )
        }
    }
}
