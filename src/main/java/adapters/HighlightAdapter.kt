package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ins.model.InsMediaInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import instagram.video.downloader.story.saver.R

/**
 * The highlight row of the story tab. Callers change [highlights] and notify.
 */
class HighlightAdapter : RecyclerView.Adapter<HighlightViewHolder>() {
    val highlights = arrayListOf<InsMediaInfo>()

    override fun getItemCount() = highlights.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder =
        HighlightViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_highlight, parent, false))

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val highlight = highlights[position]
        holder.highlight = highlight
        Glide.with(holder.itemView.context)
            .load(highlight.url)
            .transform(CircleCrop())
            .placeholder(R.mipmap.head_default)
            .into(holder.cover)
        holder.title.text = highlight.id
    }
}
