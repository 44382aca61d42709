/*
 * Shows a list of post nodes as thumbnail cells, loading each display URL with Glide and showing
 * the play icon only for video nodes. Each bind stores the node in its ThumbnailViewHolder. The
 * play-icon handler is attached once when the holder is created, while the photo handler is
 * attached again on every bind.
 */
package app.album

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.setDebouncedClickListener
import app.ins.model.InsPostDataNode
import app.ui.ClickHandler
import com.bumptech.glide.Glide
import instagram.video.downloader.story.saver.R

const val viewType = 0

class AlbumThumbnailAdapter(
    val list: ArrayList<InsPostDataNode>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var clickListener: View.OnClickListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ThumbnailViewHolder
        // Direct indexing throws on an out-of-range position; the node stays on the holder for as
        // long as the cell shows it.
        holder.item = list[position]
        val item = holder.item!!
        Glide.with(holder.itemView.context)
            .load(item.displayUrl)
            .placeholder(R.mipmap.ic_album_large)
            .into(holder.photoView)
        holder.photoView.setDebouncedClickListener(listener = ClickHandler(this))
        holder.playIcon.isVisible = item.isVideo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type, the constant above included, gets the same thumbnail holder.
        return when (viewType) {
            else -> ThumbnailViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_album_preview2, parent, false)
            )
        }
    }

    inner class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: InsPostDataNode? = null
        val photoView: ImageView = itemView.findViewById(R.id.photoView)
        val playIcon: ImageView = itemView.findViewById(R.id.ivPlay)

        init {
            playIcon.setDebouncedClickListener(listener = ClickHandler(this))
        }
    }
}
