package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.drawer.DrawerCtaAdapter

/**
 * A tap on a drawer row: the adapter's listener gets the row's SettingItem ordinal, which is what
 * DrawerMenuListener matches on.
 */
class DrawerClickHandler(
    private val holder: DrawerCtaAdapter.CtaViewHolder,
    private val adapter: DrawerCtaAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.listener?.onItemClick(adapter.items[position].ordinal)
    }
}
