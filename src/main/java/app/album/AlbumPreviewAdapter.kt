/*
 * Binds each link of one download task to a preview cell that shows an image and, for .mp4 media,
 * a play icon. RecyclerView calls onCreateViewHolder to inflate a PreviewViewHolder, then
 * onBindViewHolder to pick an image source for the position, load it through Glide with the shared
 * disk-cache options and attach debounced click handlers. The item count and every bind read the
 * task's links list directly, so any change to that list needs a matching adapter notification.
 */
package app.album

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import app.coroutines.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.liulishuo.okdownload.core.cause.EndCause
import logging.Logger2
import instagram.video.downloader.story.saver.R
import task.DownloadTask2 as DownloadTask

class AlbumPreviewAdapter(val taskVO: DownloadTask, val selectable: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once per adapter and applied to every load, so all cells share one disk-cache setting.
     */
    val requestOptions: RequestOptions = RequestOptions().clone()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    var clickListener: View.OnClickListener? = null

    override fun getItemCount(): Int {
        return taskVO.links.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PreviewViewHolder
        // An out-of-range position returns without binding, so the recycled cell keeps whatever it
        // showed before.
        val item = taskVO.links.getOrNull(position) ?: return
        // A completed download prefers the local file, otherwise the remote preview comes first
        val displayUrl = taskVO.mediaInfo.let { info ->
            if (info.endCause == EndCause.COMPLETED.ordinal) {
                var result = item.localUri
                if (result.isNullOrEmpty()) {
                    result = if (info.type == "video") info.thumbnail else item.displayUrl
                }
                if (result.isNullOrEmpty()) {
                    result = item.url
                }
                result
            } else {
                var result = if (info.type == "video") info.thumbnail else item.displayUrl
                if (result.isNullOrEmpty()) {
                    result = item.localUri
                }
                if (result.isNullOrEmpty()) {
                    result = item.url
                }
                result
            }
        }
        Logger2.log { "onBindViewHolder: photoView url: $displayUrl" }
        val mediaUrl = item.url
        holder.playIcon.isVisible = if (mediaUrl != null) {
            // Only the URL path is tested, so a query string after the .mp4 name still shows the
            // icon.
            Uri.parse(mediaUrl).path?.endsWith(".mp4") == true
        } else {
            false
        }
        Glide.with(holder.photoView)
            .load(displayUrl)
            .placeholder(R.mipmap.ic_album_large)
            .apply(requestOptions)
            .into(holder.photoView)

        // Listeners are replaced on every bind so that a recycled cell acts on its current item.
        holder.playIcon.setDebouncedClickListener(listener = ClickHandler(this, item))
        holder.photoView.setDebouncedClickListener(listener = ClickHandler(holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_album_preview2, parent, false)
        )
    }

    inner class PreviewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val photoView: ImageView = itemView.findViewById(R.id.photoView)
        val playIcon: ImageView = itemView.findViewById(R.id.ivPlay)
    }
}
