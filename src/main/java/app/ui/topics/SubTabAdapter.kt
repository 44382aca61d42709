package app.ui.topics

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

/**
 * The horizontal sub-tab strip of the topics page: one label per sub type of the selected type;
 * the selected one is drawn in the accent colour. A tap hands the sub type to onSubTypeClick.
 */
class SubTabAdapter(
    val context: Context,
    val onSubTypeClick: (TopicsSubType) -> Unit
) : RecyclerView.Adapter<SubTabAdapter.SubTabViewHolder>() {
    var subTypeList: List<TopicsSubType>? = null
    var selectedSubType: TopicsSubType? = null

    fun updateSelection() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = subTypeList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTabViewHolder {
        val padding = (12.0f * context.resources.displayMetrics.density + 0.5f).toInt()
        val textView = TextView(context)
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        return SubTabViewHolder(textView)
    }

    override fun onBindViewHolder(holder: SubTabViewHolder, position: Int) {
        val subType = subTypeList?.getOrNull(position) ?: return
        holder.textView.text = if (subType.textId != 0) context.getString(subType.textId) else subType.id
        val color = if (subType == selectedSubType) R.color.colorAccent else R.color.black
        holder.textView.setTextColor(ContextCompat.getColor(context, color))
        holder.textView.setOnClickListener { onSubTypeClick(subType) }
    }

    class SubTabViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
