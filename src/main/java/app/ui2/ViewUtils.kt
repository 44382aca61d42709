/*
 * Static view helpers: one replaces a UserListAdapter's users and may re-add an ad item, the other
 * shows or fully hides a view.
 */
package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.UserListAdapter
import app.ins.model.InsUserProfile
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ViewUtils {

    const val DEFAULT_VALUE = 0

    private val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("GMT+0:00")
    }

    @JvmStatic
    fun setListItems(view: RecyclerView, list: List<InsUserProfile> ?) {
        val adapter = view.adapter
        // Adapters of any other type are left untouched.
        if(adapter is UserListAdapter) {
            val items = list ?: emptyList()
            // 根据替换前第二项的状态决定替换后是否刷新
            if (adapter.users.size >= 2) {
                val secondUser = adapter.users[1]
                adapter.pendingAd = adapter.isAdUser(secondUser) && adapter.firstUserVisited.value == false
            }
            adapter.users.clear()
            adapter.users.addAll(items)
            if (adapter.pendingAd) {
                adapter.addAdItem()
            }
            adapter.notifyDataSetChanged()
        }
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean){
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = if(visible) View.VISIBLE else View.GONE
    }
}
