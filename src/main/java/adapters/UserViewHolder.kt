/*
 * Holds one user row's avatar, name and two status dots, and reports debounced clicks together
 * with the bound profile. The adapter assigns user on each bind, and the listener reads it at
 * click time, so a click before any bind does nothing.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.setDebouncedClickListener
import app.ins.model.InsUserProfile
import instagram.video.downloader.story.saver.R

internal class UserViewHolder(
    view: View, val fromPage: String,
    val onItemClick: (InsUserProfile) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * UserListAdapter returns this value for every row that is not the ad slot.
         */
        const val userViewType = 0
    }

    val avatar = view.findViewById<ImageView>(R.id.ivAvatar)

    val name = view.findViewById<TextView>(R.id.tvName)

    val whiteDot = view.findViewById<View>(R.id.vUserWhiteDot)

    val redDot = view.findViewById<View>(R.id.vUserRedDot)

    init {
        view.setDebouncedClickListener(listener = {
            if (user != null) {
                onItemClick.invoke(user!!)
            }
        })
    }

    var user: InsUserProfile? = null


}
