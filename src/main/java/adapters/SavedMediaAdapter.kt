/*
 * Shows a list of InsChildNode thumbnails. Each row loads the node's text value as the image
 * source through Glide, with a placeholder, a center crop and rounded corners, and picks a video
 * or picture label from isOwner. The items live in the public nodes list, so callers change it
 * directly and must notify the adapter themselves.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ins.model.InsChildNode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import instagram.video.downloader.story.saver.R
import app.ads.events.AdErrorFormatter as ContextUtils
import java.util.ArrayList

internal class SavedMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val nodes: ArrayList<InsChildNode> = arrayListOf()

    override fun getItemCount() = nodes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThumbnailViewHolder).apply {
            nodes[position].apply {
                val context = thumbnail.context
                // A destroyed context skips only the image load; the label below is still set.
                if (ContextUtils.isDestroyed(context)) {
                    null
                } else {
                    // Glide is bound to the thumbnail view, so the request follows that view's
                    // lifecycle rather than the context's.
                    Glide.with(thumbnail)
                }?.load(text)
                    ?.placeholder(R.mipmap.pic_album2)
                    ?.transform(
                        CenterCrop(),
                        // 6dp corner radius
                        RoundedCorners((itemView.context.resources.displayMetrics.density * 6.0f + 0.5f).toInt())
                    )
                    ?.into(thumbnail)
                // isOwner true shows the video label and false the picture label.
                label.setImageResource(if (isOwner) R.mipmap.label_video else R.mipmap.label_pic)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ThumbnailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_saved_media, parent, false)
        )
    }
}
