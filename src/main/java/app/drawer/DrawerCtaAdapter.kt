/*
 * Shows the drawer's setting rows: a SettingItem.LINE entry becomes a divider and any other entry
 * becomes a row with an icon, a title and a red dot. The items list is mutable and is refilled in
 * place by DrawerListUpdater. Clicks are handed to DrawerClickHandler together with the row's
 * holder and this adapter.
 */
package app.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DrawerClickHandler
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.drawer.SettingItem

class DrawerCtaAdapter(val items: ArrayList<SettingItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: DrawerCtaListener? = null

    // 1: divider line, 2: clickable item
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == SettingItem.LINE) 1 else 2
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider rows have nothing to bind.
        if (holder !is CtaViewHolder) {
            return
        }
        val data = items[position]
        holder.icon.setImageResource(data.iconRes)
        holder.title.setText(data.titleRes)
        // The red dot follows the item's enabled flag, which the red dot listeners toggle.
        holder.redDot.visibility = data.enabled.toVisibility()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 2 inflates a divider, which matches the types getItemViewType
        // returns.
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cta_item, parent, false)
            return CtaViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cta_line_item, parent, false)
            return LineViewHolder(view)
        }
    }

    inner class LineViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class CtaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIcon)
        val title: TextView = view.findViewById(R.id.ivTitle)
        val redDot: View = view.findViewById(R.id.viewRedDot)
        /**
         * The click listener is attached once per holder rather than on every bind, so it is given
         * the holder itself instead of a fixed position.
         */
        init {
            view.setDebouncedClickListener(listener = DrawerClickHandler(this, this@DrawerCtaAdapter))
        }
    }
}
