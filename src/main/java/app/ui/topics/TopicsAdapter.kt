/*
 * Binds a staggered grid of explore items to image cards, followed by one trailing end view.
 * setTopicsList copies the list and redraws everything. onBindViewHolder sizes each card, loads
 * its image through Glide and calls updateState, which sets the download label, progress bar and
 * play icon from the item's download task status. Attached card holders are tracked, so
 * refreshHolders can update a changed item in place without a rebind.
 */
package app.ui.topics

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.download.DownloadHelper
import app.explore.ExploreShowData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.liulishuo.okdownload.StatusUtil
import instagram.video.downloader.story.saver.R
import logging.Logger2
import java.util.HashSet

/**
 * The last position always shows the end view, after the final list item; an empty list shows
 * nothing.
 */
class TopicsAdapter(
    private val context: Context,
    val itemClickListener: (data: ExploreShowData) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The setter is private: callers replace the list only through setTopicsList, which also
     * notifies the adapter.
     */
    var topicsList: List<ExploreShowData>? = null
        private set

    /**
     * Full physical screen width in pixels, taken from system resources; card heights are derived
     * from it.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Converts 2dp to pixels and rounds: at density 3.0, 2*3+0.5 = 6.5, which truncates to 6.
     */
    private val imageMargin = (2 * context.resources.displayMetrics.density + 0.5f).toInt()


    /**
     * Shared across all binds; dontAnimate turns off Glide's transition, and AUTOMATIC lets Glide
     * choose disk caching per source.
     */
    private val requestOptions = RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Holders join on attach and leave only on recycle, so a holder that is detached but not yet
     * recycled stays in the set.
     */
    private val attachedHolders = HashSet<TopicsViewHolder>()

    fun refreshHolders(data: ExploreShowData) {
        // Matching uses ExploreShowData equality, so every attached holder whose bound item equals
        // data is updated, which may be more than one.
        attachedHolders.filter { it.boundData == data }.forEach {
            it.updateState(data)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is TopicsViewHolder) attachedHolders.add(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is TopicsViewHolder) attachedHolders.remove(holder)
    }

    fun setTopicsList(
        topicsList: List<ExploreShowData>?,
    ) {
        // Copying into a new ArrayList keeps later changes to the caller's list from shifting
        // positions here; null empties the grid.
        this.topicsList = topicsList?.let { ArrayList(it) }
        this.notifyDataSetChanged()
    }

    // The last position shows the end view
    override fun getItemViewType(position: Int): Int {
        // With three items itemCount is 4, so position 3 is the end view (type 2) and positions 0
        // to 2 are cards (type 1).
        if (position == this.itemCount - 1) {
            return 2
        }
        return 1
    }

    override fun getItemCount(): Int {
        // Adds one slot for the end view only when the list is non-empty; a null or empty list
        // gives 0.
        return topicsList?.let { if (it.isEmpty()) 0 else it.size + 1 } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicsViewHolder) {
            // getOrNull guards against a stale index; when no item is found the holder is left as
            // it was.
            val k = topicsList?.getOrNull(position)
            k ?: return
            // Holders are reused, so the fail icon from an earlier binding is hidden first; the
            // Glide listener or the no-URL branch may show it again.
            holder.loadFailView.visibility = View.GONE
            holder.boundData = k
            val currentLayoutParams = holder.itemView.layoutParams
            if (currentLayoutParams is StaggeredGridLayoutManager.LayoutParams) {
                currentLayoutParams.isFullSpan = true
                holder.itemView.layoutParams = currentLayoutParams
            }
            holder.imageContainer.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
            val lp = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            holder.itemView.setPadding(imageMargin, imageMargin, imageMargin, imageMargin)
            // Heights follow the screen width: at 1080 px, a two-space item is 1080 px tall and
            // any other item is 540 px.
            if (k.data?.isUseTwoSpace == true)
                lp.height = screenWidth
            else
                lp.height = (screenWidth / 2)
            // The card takes a single span of the staggered grid rather than the full row.
            lp.isFullSpan = false
            holder.itemView.layoutParams = lp
            // into returns the target, so null here means only that there was no source URL to
            // load.
            val imageDisplayLoadListener = if (k.getSourceUrl() == null) {
                null
            } else {
                Logger2.log { "showImageView: position: $position, display: ${k.getSourceUrl()}" }
                Glide.with(holder.itemView.context)
                    .asDrawable()
                    .load(k.getSourceUrl())
                    .listener(GlideImageListener(holder))
                    .apply(requestOptions)
                    .into(holder.imageView)
            }
            // With no URL the fail icon shows at once, and clear cancels any earlier request still
            // attached to the reused ImageView.
            if (imageDisplayLoadListener == null) {
                holder.loadFailView.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).clear(holder.imageView)
            }

            // The like badge appears only when starText is non-null.
            k.starText?.let {
                holder.likeContainer.visibility = View.VISIBLE
                holder.likeText.text = it
            } ?: kotlin.run {
                holder.likeContainer.visibility = View.GONE
            }
            // Sets the label and download indicators for the newly bound item.
            holder.updateState(k)
        } else if (holder is EndViewHolder) {
            val lp = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The end view spans every column, so it sits alone below the cards.
            lp.isFullSpan = true
            holder.itemView.layoutParams = lp
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 from getItemViewType inflates the end layout; any other type gets a card.
        if (viewType == 2) {
            return EndViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.topics_item_end_layout,
                    parent,
                    false
                )
            )
        } else {
            return TopicsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.topics_item_layout,
                    parent,
                    false
                )
            )
        }
    }

    inner class TopicsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: ImageView = itemView.findViewById(R.id.ivLabel)
        val playView: ImageView = itemView.findViewById(R.id.ivPlay)
        val imageContainer = itemView.findViewById<ConstraintLayout>(R.id.clImg)
        val imageView = itemView.findViewById<ImageView>(R.id.ivImg)
        val loadFailView = itemView.findViewById<ImageView>(R.id.ivLoadFail)
        val progressBar =
            itemView.findViewById<ContentLoadingProgressBar>(R.id.progressBar)
        val likeContainer = itemView.findViewById<ConstraintLayout>(R.id.clLike)
        val likeText = itemView.findViewById<TextView>(R.id.tvLike)

        /**
         * Set on each bind; the click listener and refreshHolders both read it, so a holder that
         * was never bound ignores clicks.
         */
        var boundData: ExploreShowData? = null

        init {
            // boundData is read at click time, so the callback always receives whatever item the
            // holder currently shows.
            itemView.setDebouncedClickListener { view ->
                val data = boundData
                if (data == null) {
                    Logger2.log { "showImageView: data is null: $adapterPosition" }
                    return@setDebouncedClickListener
                }
                itemClickListener(data)
            }
        }

        fun updateState(data: ExploreShowData) {
            val nodes = data.data?.nodes
            val task = data.taskVO
            // RUNNING status drives the progress bar; a COMPLETED status, checked separately
            // below, drives the label and play icon.
            val isDownloading = DownloadHelper.getStatus(task) == StatusUtil.Status.RUNNING
            // Exactly one node that is a video counts as a single video, and two or more nodes
            // count as multi-picture; null nodes give neither.
            val (isSingleVideo, isMultiPic) = nodes?.let {
                (it.size == 1 && it[0].isVideo) to (it.size > 1)
            } ?: (false to false)
            val isDownloadComplete = DownloadHelper.getStatus(task) == StatusUtil.Status.COMPLETED
            progressBar.visibility = isDownloading.toVisibility()
            // Order of priority: the downloaded label beats multi-picture, which beats video;
            // otherwise the label is cleared.
            if (isDownloadComplete) {
                labelView.setImageResource(R.mipmap.label_downloaded)
            } else if (isMultiPic) {
                labelView.setImageResource(R.mipmap.label_pic)
            } else if (isSingleVideo) {
                labelView.setImageResource(R.mipmap.label_video)
            } else {
                labelView.setImageBitmap(null)
            }
            Logger2.log {
                "refreshDataState: updateTaskLiveData " +
                        "isDownloading: $isDownloading, " +
                        "isMultiPic: $isMultiPic, " +
                        "isSingleVideo: $isSingleVideo, " +
                        "isDownloadComplete: $isDownloadComplete, " +
                        "sourceUrl: ${data.getSourceUrl()}"
            }
            // The play icon shows only for a completed single video.
            playView.visibility = (isDownloadComplete && isSingleVideo).toVisibility()
        }
    }

    /**
     * Holds the end layout and binds no data.
     */
    inner class EndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
