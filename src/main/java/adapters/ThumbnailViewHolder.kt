package adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import instagram.video.downloader.story.saver.R

/** A saved-media grid cell (item_my_saved_media): the thumbnail and its video/photo label. */
class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.ivThumbnail)
    val label: ImageView = itemView.findViewById(R.id.ivLabel)
}
