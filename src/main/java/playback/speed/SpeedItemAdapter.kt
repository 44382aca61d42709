/*
 * Binds each SpeedItem to an inflated row, showing its label, a selection icon, and an accent
 * color and medium text style when selected. The selection state comes only from the items'
 * isSelected flags, which the owner mutates before asking for a refresh. A tapped row hands its
 * item back through onSelect, and this adapter keeps no selection of its own.
 */
package playback.speed

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility

import instagram.video.downloader.story.saver.R

class SpeedItemAdapter(
    val speedList: List<SpeedItem>,
    val onSelect: (SpeedItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return speedList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SpeedViewHolder.
        holder as SpeedViewHolder
        val speedItem = speedList[position]
        holder.nameView.text = speedItem.text
        holder.selectedIcon.visibility = speedItem.isSelected.toVisibility()
        holder.nameView.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (speedItem.isSelected) {
                    R.color.colorAccent
                } else {
                    R.color.colorTextSecondary
                }
            )
        )
        // Below API 28 the text style is not switched, so only the color and the icon show the
        // selection there.
        if (Build.VERSION.SDK_INT >= 28) {
            holder.nameView.setTextAppearance(
                if (speedItem.isSelected) {
                    R.style.TextBase_Medium
                } else {
                    R.style.TextBase_Regular
                }
            )
        }
        // The listener is replaced on every bind, so it always reports the item currently at this
        // position rather than one from a recycled row.
        holder.itemView.setDebouncedClickListener {
            onSelect(speedItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SpeedViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.dialog_speed_item_layout,
                    parent,
                    false
                )
        )
    }

    inner class SpeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameView: TextView = view.findViewById(R.id.tvName)
        val selectedIcon: View = view.findViewById(R.id.ivSelected)
    }

}
