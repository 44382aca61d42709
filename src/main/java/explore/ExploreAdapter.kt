/*
 * Feeds a staggered RecyclerView grid from a list of ExploreShowData, and treats two entries as
 * the same item when their image addresses match. A loading entry (isLoad) spans every column and
 * shows only a progress bar. A post cell gets a height based on the screen width, loads its image
 * through Glide with a GlideListener that can reveal the failure icon, and shows the star count.
 * Holders stay in a set from attach until recycle, so updateItem can refresh the download label of
 * a matching cell without a full rebind.
 */
package explore

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.download.DownloadHelper
import com.bumptech.glide.Glide
import logging.Logger2
import com.liulishuo.okdownload.StatusUtil
import instagram.video.downloader.story.saver.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget

class ExploreAdapter(private val context: Context,
                     val onItemClick: (ExploreShowData) -> Unit) : ListAdapter<ExploreShowData, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Holds each holder from onViewAttachedToWindow until onViewRecycled; a holder that is
     * detached but not yet recycled stays in the set.
     */
    private val boundHolders = HashSet<ExploreViewHolder>()
    /**
     * Width of the whole display, not of the RecyclerView; cell heights below are derived from it.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Converts 2dp to pixels, rounding by adding 0.5 before truncating; for example, density 2.75
     * gives 2*2.75+0.5 = 6.0, so 6px.
     */
    private val padding = (2 * context.resources.displayMetrics.density + 0.5f).toInt()
    private val requestOptions = RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) as RequestOptions

    // 更新单个 item
    fun updateItem(data: ExploreShowData) {
        // ExploreShowData has no equals override, so this matches only the same object; bind
        // refreshes labels and progress, but not the layout or the image.
        for (holder in boundHolders) {
            if (holder.item == data) {
                // 重新绑定数据
                holder.bind(data)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which creates only ExploreViewHolder, so
        // this cast holds.
        holder as ExploreViewHolder

        val data = getItem(position)
        // Reset on every bind because holders are reused, so a failure icon from an earlier
        // binding does not remain.
        holder.ivLoadFail.visibility = View.GONE
        holder.item = data

        if (data.isLoad) {
            // Cancels any image request left over from an earlier binding of this reused holder,
            // so a late result cannot draw into the hidden image.
            Glide.with(holder.itemView.context).clear(holder.ivImg)
            holder.clImg.visibility = View.GONE
            holder.progressBar.visibility = View.VISIBLE

            val params = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Full span makes the loading row cross every column of the staggered grid.
            params.isFullSpan = true
            holder.itemView.layoutParams = params
        } else {
            holder.clImg.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE

            val params = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.itemView.setPadding(padding, padding, padding, padding)
            // A two-space post is as tall as the screen is wide, and any other post is half that;
            // a 1080px screen gives 1080 or 540.
            params.height = if (data.data?.isUseTwoSpace == true) screenWidth else screenWidth / 2
            params.isFullSpan = false
            holder.itemView.layoutParams = params

            val sourceUrl = data.getSourceUrl()
            // into returns the Glide target, so target is null only when the entry has no source
            // URL.
            val target: ViewTarget<ImageView, Drawable>? = sourceUrl?.let {
                Logger2.instance.log { "showImageView: position: $position, display: $sourceUrl" }
                Glide.with(holder.itemView.context).asDrawable()
                        .load(sourceUrl)
                        .listener(GlideListener(holder))
                        .apply(requestOptions)
                        .into(holder.ivImg)
            }

            // With no URL, the failure icon shows at once and any earlier request on this view is
            // cleared.
            if (target == null) {
                holder.ivLoadFail.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).clear(holder.ivImg)
            }

            val sizeText = data.sizeText
            // sizeText is null when the star count is missing, 0 or -1, and then the whole badge
            // is hidden.
            if (sizeText == null) {
                holder.clLike.visibility = View.GONE
            } else {
                holder.clLike.visibility = View.VISIBLE
                holder.tvLike.text = sizeText
            }

            // Runs last, so the download-based progressBar visibility it sets replaces the GONE
            // set above.
            holder.bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_explore_item, parent, false)
        return ExploreViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder as ExploreViewHolder
        // 当 item 绑定到窗口时，将其添加到集合保存起来
        boundHolders.add(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder as ExploreViewHolder
        // 当 item 被回收时，将其从集合中移除
        boundHolders.remove(holder)
    }

    inner class ExploreViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        var item: ExploreShowData? = null
        val clImg: ConstraintLayout = itemView.findViewById(R.id.clImg)
        val ivImg: ImageView = itemView.findViewById(R.id.ivImg)
        val ivLabel: ImageView = itemView.findViewById(R.id.ivLabel)
        val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
        val clLike: ConstraintLayout = itemView.findViewById(R.id.clLike)
        val tvLike: TextView = itemView.findViewById(R.id.tvLike)
        val ivLoadFail: ImageView = itemView.findViewById(R.id.ivLoadFail)
        val progressBar: ContentLoadingProgressBar = itemView.findViewById(R.id.progressBar)

        init {
            itemView.setDebouncedClickListener {
                // Reads item at click time, so a reused holder reports its latest data; a click
                // before the first bind is ignored.
                onItemClick(item ?: return@setDebouncedClickListener)
            }
        }

        /**
         * Picks one label in priority order: downloaded, then multi-image, then single video,
         * otherwise none; the play icon shows only for a downloaded single video.
         */
        fun bind(data: ExploreShowData) {
            val nodes = data.data?.nodes
            val isDownloading = DownloadHelper.getStatus(data.taskVO) == StatusUtil.Status.RUNNING
            var isMultiPic = false
            var isSingleVideo = false
            val isDownloadComplete = DownloadHelper.getStatus(data.taskVO) === com.liulishuo.okdownload.StatusUtil.Status.COMPLETED
            if (nodes != null) {
                // A single image node, or an empty node list, counts as neither a video nor a
                // multi-image post.
                isSingleVideo = nodes.size == 1 && nodes[0].isVideo
                isMultiPic = nodes.size > 1
            }
            progressBar.visibility = isDownloading.toVisibility()

            when {
                isDownloadComplete -> ivLabel.setImageResource(R.mipmap.label_downloaded)
                isMultiPic -> ivLabel.setImageResource(R.mipmap.label_pic)
                isSingleVideo -> ivLabel.setImageResource(R.mipmap.label_video)
                else -> ivLabel.setImageBitmap(null)
            }

            Logger2.instance.log {
                "refreshDataState: updateTaskLiveData isDownloading: $isDownloading, isMultiPic: $isMultiPic, isSingleVideo: $isSingleVideo, isDownloadComplete: $isDownloadComplete, sourceUrl: ${data.getSourceUrl()}"
            }
            ivPlay.visibility = (isDownloadComplete && isSingleVideo).toVisibility()
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ExploreShowData>() {
        override fun areItemsTheSame(
            oldItem: ExploreShowData,
            newItem: ExploreShowData
        ): Boolean {
            // Two posts that both have no address compare as null == null, so they count as the
            // same item.
            return oldItem.getSourceUrl() == newItem.getSourceUrl()
        }

        override fun areContentsTheSame(
            oldItem: ExploreShowData,
            newItem: ExploreShowData
        ): Boolean {
            // Without an equals override this is reference equality, so a new object for the same
            // post always counts as changed and is rebound.
            return oldItem == newItem
        }
    }


    companion object {
        private const val VIEW_TYPE = 0
    }
}
