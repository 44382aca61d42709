package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import app.ins.model.InsMediaInfo
import instagram.video.downloader.story.saver.R

/**
 * One highlight of the story tab's row. A tap opens the highlight (ClickHandler kind 16).
 */
class HighlightViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /** The highlight bound last: name holds the reel id, id the title, url the cover. */
    @JvmField
    var highlight: InsMediaInfo? = null

    val cover: ImageView = view.findViewById(R.id.ivCover)

    val title: TextView = view.findViewById(R.id.tvTitle)

    init {
        view.setOnClickListener(ClickHandler(this, view))
    }
}
