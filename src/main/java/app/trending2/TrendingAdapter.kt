/*
 * Shows trending posts in a RecyclerView. ListAdapter diffs each submitted list with
 * TrendingDiffCallback, and onCreateViewHolder inflates one item layout. onBindViewHolder fills
 * the thumbnail, like count, type icon, top-three badge and caption from the model at that
 * position. Because holders are recycled, the icon and badge are cleared or hidden when unused.
 * Clicks go through a debounced listener that wraps this adapter and the bound model.
 */
package app.trending2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.events.AdErrorFormatter
import app.clicks.ClickHandler
import app.coroutines.setDebouncedClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.data.InsTrendingModel
import java.util.Locale

class TrendingAdapter(
    val callback: TrendingClickListener
) : ListAdapter<InsTrendingModel, RecyclerView.ViewHolder>(
    TrendingDiffCallback()
) {

    /**
     * All rows share one layout and holder type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_trending_item, parent, false)
        return TrendingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TrendingViewHolder
        val model = getItem(position)

        // Only the first media entry supplies the thumbnail; a null or empty list gives null here.
        val mediaItem = model.mediaList?.getOrNull(0)

        // Load image
        var thumbUrl = mediaItem?.getThumbUrl()
        // Falls back to the content URL when the thumbnail URL is null or empty.
        if (thumbUrl.isNullOrEmpty()) {
            thumbUrl = mediaItem?.contentUrl
        }
        // When the context is blocked, no load starts and the holder keeps whatever image it last
        // showed. Corner radius example: at density 3.0, 6 × 3 + 0.5 = 18.5, which truncates to 18
        // px.
        val manager = if (AdErrorFormatter.isBlocked(viewHolder.thumb.context)) null else Glide.with(viewHolder.thumb)
        // Second transformation rounds the corners with a 6dp radius converted to pixels
        manager?.load(thumbUrl)?.placeholder(R.mipmap.pic_album2)
            ?.transform(CenterCrop(), RoundedCorners((viewHolder.itemView.context.resources.displayMetrics.density * 6.0f + 0.5f).toInt()))
            ?.into(viewHolder.thumb)

        // A null starCount is shown as 0.
        viewHolder.likeCount.text = String.format(Locale.getDefault(), "%s", model.starCount ?: 0)


        val isAllComplete = model.isAllComplete
        var isVideo = false
        var isAlbum = false
        // Video means exactly one entry typed "video", and album means more than one entry. A
        // single non-video entry is neither. The completed state takes priority over both.
        model.mediaList?.let { mediaList ->
            isVideo = mediaList.size == 1 && mediaList[0].mediaType == "video"
            isAlbum = mediaList.size > 1
        }

        // Icons
        if (isAllComplete) {
            viewHolder.mediaType.setImageResource(R.mipmap.label_downloaded)
        }  else if (isAlbum) {
            viewHolder.mediaType.setImageResource(R.mipmap.label_pic)
        } else if (isVideo) {
            viewHolder.mediaType.setImageResource(R.mipmap.label_video)
        } else {
            // The icon is cleared rather than left as is, so a recycled holder drops another
            // item's label.
            viewHolder.mediaType.setImageBitmap(null)
        }

        // Only positions 0 to 2 get a badge; later rows hide it, and the when leaves their image
        // untouched.
        viewHolder.ranking.visibility = if (position < 3) View.VISIBLE else View.GONE
        when (position) {
            0 -> viewHolder.ranking.setImageResource(R.drawable.ic_trending_1)
            1 -> viewHolder.ranking.setImageResource(R.drawable.ic_trending_2)
            2 -> viewHolder.ranking.setImageResource(R.drawable.ic_trending_3)
        }
        var caption = model.caption
        if (caption == null) caption = ""
        viewHolder.content.text = caption

        // The listener is set again on each bind, so a click refers to the model bound now.
        viewHolder.itemView.setDebouncedClickListener(ClickHandler(this, model))
    }

    /**
     * Looks up its five views once at creation, so every bind reuses them.
     */
    class TrendingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            const val ITEM_TYPE = 0
        }

        val thumb: AppCompatImageView = itemView.findViewById(R.id.iv_thumb)
        val ranking: AppCompatImageView = itemView.findViewById(R.id.iv_ranking)
        val mediaType: AppCompatImageView = itemView.findViewById(R.id.iv_media_type)
        val content: AppCompatTextView = itemView.findViewById(R.id.tv_media_content)
        val likeCount: AppCompatTextView = itemView.findViewById(R.id.tv_like_count)
    }

    /**
     * Identity is the first media entry's content URL together with the completion flag. An item
     * that turns complete therefore counts as a new item. Two items with no media both give null
     * and match.
     */
    class TrendingDiffCallback : DiffUtil.ItemCallback<InsTrendingModel>() {
        override fun areItemsTheSame(
            oldItem: InsTrendingModel,
            newItem: InsTrendingModel
        ): Boolean {
            val oldItemUrl = oldItem.mediaList?.getOrNull(0)?.contentUrl
            val newItemUrl = newItem.mediaList?.getOrNull(0)?.contentUrl
            return  oldItemUrl == newItemUrl && oldItem.isAllComplete == newItem.isAllComplete
        }

        override fun areContentsTheSame(
            oldItem: InsTrendingModel,
            newItem: InsTrendingModel
        ): Boolean {
            // Contents match when the models are equal and their completion flags agree.
            return oldItem == newItem && oldItem.isAllComplete == newItem.isAllComplete
        }
    }
}
